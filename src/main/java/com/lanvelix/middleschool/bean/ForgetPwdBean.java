/*
 * Response model adding an account name, a contact phone and a status flag to BaseBean's code and
 * message.
 */
package com.lanvelix.middleschool.bean;

public class ForgetPwdBean extends BaseBean{

    public String accountName;
    public String linkManPhone;
    public boolean status;

    @Override
    public String toString() {

        // The inherited code and message are printed too; strings are single-quoted and nulls
        // print as 'null'.
        final StringBuilder sb = new StringBuilder("ForgetPwdBean{");
        sb.append("code='").append(code).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append(", accountName='").append(accountName).append('\'');
        sb.append(", linkManPhone='").append(linkManPhone).append('\'');
        sb.append(", status=").append(status);
        sb.append('}');
        return sb.toString();
    }
}
