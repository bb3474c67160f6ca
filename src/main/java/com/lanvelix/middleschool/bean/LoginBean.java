/*
 * Holds a login response: a status flag plus a DataBean carrying a token and a
 * HsapCandidateInfoBean record. The classes only store public fields and print them; toString on
 * the outer bean descends into DataBean and then into the candidate record.
 */
package com.lanvelix.middleschool.bean;

public class LoginBean extends BaseBean {

    public DataBean data;
    public boolean status;

    @Override
    public String toString() {
        return "LoginBean{" +
                "data=" + data +
                ", status=" + status +
                '}';
    }

    public static class DataBean {

        public HsapCandidateInfoBean hsapCandidateInfo;
        /**
         * DataBean has its own token field, separate from the token inside HsapCandidateInfoBean;
         * nothing here keeps the two in step.
         */
        public String token;

        @Override
        public String toString() {
            return "DataBean{" +
                    "hsapCandidateInfo=" + hsapCandidateInfo +
                    ", token='" + token + '\'' +
                    '}';
        }

        /**
         * Shares most field names with LogListBean's LoginUserBean, but bz, debmddm and debmdmc
         * are typed Object here, so the two classes are not interchangeable.
         */
        public static class HsapCandidateInfoBean {

            public String kh;
            public String ksh;
            public String sfzh;
            public String xm;
            public String xbdm;
            public String bmddm;
            public String bmdmc;
            public String byzxdm;
            public String byzxmc;
            public String kstzbz;
            public double zf;
            public int pm;
            public int szt;
            public String lx;
            public Object bz;
            public int zt;
            public String mm;
            public String jjlxr;
            public String jjlxrsj;
            public Object debmddm;
            public Object debmdmc;
            public Object cbz;
            public Object tcsbz;
            public String token;
            public int id;
            /**
             * 是否已读消息
             */
            public int isRead;

            @Override
            public String toString() {
                // Object-typed fields such as bz and debmddm print without quotes: an unset bz
                // appears as bz=null, whereas an unset String such as lx appears as lx='null'.
                return "HsapCandidateInfoBean{" +
                        "kh='" + kh + '\'' +
                        ", ksh='" + ksh + '\'' +
                        ", sfzh='" + sfzh + '\'' +
                        ", xm='" + xm + '\'' +
                        ", xbdm='" + xbdm + '\'' +
                        ", bmddm='" + bmddm + '\'' +
                        ", bmdmc='" + bmdmc + '\'' +
                        ", byzxdm='" + byzxdm + '\'' +
                        ", byzxmc='" + byzxmc + '\'' +
                        ", kstzbz='" + kstzbz + '\'' +
                        ", zf=" + zf +
                        ", pm=" + pm +
                        ", szt=" + szt +
                        ", lx='" + lx + '\'' +
                        ", bz=" + bz +
                        ", zt=" + zt +
                        ", mm='" + mm + '\'' +
                        ", jjlxr='" + jjlxr + '\'' +
                        ", jjlxrsj='" + jjlxrsj + '\'' +
                        ", debmddm=" + debmddm +
                        ", debmdmc=" + debmdmc +
                        ", cbz=" + cbz +
                        ", tcsbz=" + tcsbz +
                        ", token='" + token + '\'' +
                        ", id=" + id +
                        '}';
            }
        }
    }
}
