/*
 * Response model for one operation-log entry. data carries a login user typed as plain Object and
 * an HsapOperationLogBean with IP, time, address and description. Each of the three levels
 * overrides toString, and each outer one appends the inner object, so printing the bean prints the
 * whole tree.
 */
package com.lanvelix.middleschool.bean;

public class LogDetailBean extends BaseBean{

    public DataBean data;
    public boolean status;

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder("LogDetailBean{");
        // The append goes through DataBean.toString; a null data prints null instead of throwing.
        sb.append("data=").append(data);
        sb.append(", status=").append(status);
        sb.append('}');
        return sb.toString();
    }

    public static class DataBean {

        /**
         * Typed Object, so its own toString decides how it appears in the output.
         */
        public Object loginUser;
        public HsapOperationLogBean hsapOperationLog;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("DataBean{");
            sb.append("loginUser=").append(loginUser);
            sb.append(", hsapOperationLog=").append(hsapOperationLog);
            sb.append('}');
            return sb.toString();
        }

        public static class HsapOperationLogBean {

            public int candidateId;
            public String loginIp;
            /**
             * loginTime is a long and loginTimeStr a separate String; both are stored and printed
             * as given.
             */
            public long loginTime;
            public String loginAddress;
            public String loginDesc;
            public Object remark;
            public int status;
            public String loginTimeStr;
            public int id;

            @Override
            public String toString() {
                // Numbers print bare and strings in single quotes; remark is an Object, so it
                // prints without quotes.
                final StringBuilder sb = new StringBuilder("HsapOperationLogBean{");
                sb.append("candidateId=").append(candidateId);
                sb.append(", loginIp='").append(loginIp).append('\'');
                sb.append(", loginTime=").append(loginTime);
                sb.append(", loginAddress='").append(loginAddress).append('\'');
                sb.append(", loginDesc='").append(loginDesc).append('\'');
                sb.append(", remark=").append(remark);
                sb.append(", status=").append(status);
                sb.append(", loginTimeStr='").append(loginTimeStr).append('\'');
                sb.append(", id=").append(id);
                sb.append('}');
                return sb.toString();
            }
        }
    }
}
