/*
 * Response model pairing BaseBean's code and message with a status flag and a data block of phone,
 * account and token strings. Both levels override toString, so printing the bean shows every
 * field.
 */
package com.lanvelix.middleschool.bean;

public class CodeBean extends BaseBean {

    public DataBean data;
    public boolean status;

    @Override
    public String toString() {

        // data prints through DataBean.toString, so the output nests, as in
        // CodeBean{data=DataBean{...},code=...}; a null data prints null.
        StringBuilder stringBuilder = new StringBuilder().append("CodeBean{")
                .append("data=").append(data)
                .append(",code=").append(code)
                .append(",message=").append(message)
                .append(", status=").append(status)
                .append('}');
        return stringBuilder.toString();
    }

    public static class DataBean {

        public String linkManPhone;
        public String accountName;
        public String codeToken;
        public String token;

        @Override
        public String toString() {
            // Every value is wrapped in single quotes, so a null field prints as 'null'.
            final StringBuilder sb = new StringBuilder("DataBean{");
            sb.append("linkManPhone='").append(linkManPhone).append('\'');
            sb.append(", accountName='").append(accountName).append('\'');
            sb.append(", codeToken='").append(codeToken).append('\'');
            sb.append(", token='").append(token).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
