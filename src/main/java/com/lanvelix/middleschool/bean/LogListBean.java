/*
 * Holds one paged response of log entries: a top-level status flag and a DataBean that groups the
 * logged-in user's record, a PageBean of paging numbers and an ArrayList of log rows. Every field
 * is public and mutable, and no method computes or checks anything; each class only stores values
 * and renders them in toString. The toString methods chain downward, so printing the outer bean
 * prints the whole tree, with the list shown through ArrayList's own bracketed, comma-separated
 * form.
 */
package com.lanvelix.middleschool.bean;

import java.util.ArrayList;

public class LogListBean extends BaseBean {

    /**
     * Null until assigned; toString then prints data=null instead of failing, because string
     * concatenation turns a null reference into the text null.
     */
    public DataBean data;
    public boolean status;

    @Override
    public String toString() {
        // Concatenating data calls DataBean.toString, which in turn reaches each nested bean's
        // toString.
        return "LogListBean{" +
                "data=" + data +
                ", status=" + status +
                '}';
    }

    public static class DataBean {

        public LoginUserBean loginUser;
        public PageBean page;
        /**
         * Declared as the concrete ArrayList rather than List; an empty list prints as [] and a
         * null one as null.
         */
        public ArrayList<HsapOperationLogListBean> hsapOperationLogList;

        @Override
        public String toString() {
            return "DataBean{" +
                    "loginUser=" + loginUser +
                    ", page=" + page +
                    ", hsapOperationLogList=" + hsapOperationLogList +
                    '}';
        }

        /**
         * Flat record of the user tied to this log page; its String fields stay null and its
         * numeric fields stay 0 until set.
         */
        public static class LoginUserBean {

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
            /**
             * zf is a double, so fractional values are kept, subject to binary floating-point
             * rounding.
             */
            public double zf;
            public int pm;
            public int szt;
            public String lx;
            public String bz;
            public int zt;
            public String mm;
            public String jjlxr;
            public String jjlxrsj;
            public String debmddm;
            public String debmdmc;
            /**
             * cbz and tcsbz are typed Object, so they accept any value and print through that
             * value's own toString, or as null.
             */
            public Object cbz;
            public Object tcsbz;
            public String token;
            public int id;

            @Override
            public String toString() {
                // String fields are wrapped in single quotes while numbers and Object fields are
                // not; with kh unset the output begins LoginUserBean{kh='null', so a quoted null
                // still means the field was null.
                return "LoginUserBean{" +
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
                        ", bz='" + bz + '\'' +
                        ", zt=" + zt +
                        ", mm='" + mm + '\'' +
                        ", jjlxr='" + jjlxr + '\'' +
                        ", jjlxrsj='" + jjlxrsj + '\'' +
                        ", debmddm='" + debmddm + '\'' +
                        ", debmdmc='" + debmdmc + '\'' +
                        ", cbz=" + cbz +
                        ", tcsbz=" + tcsbz +
                        ", token='" + token + '\'' +
                        ", id=" + id +
                        '}';
            }
        }

        /**
         * Stores paging numbers as given; nothing here derives one from another or checks that
         * currentPage lies within pages.
         */
        public static class PageBean {

            public int currentPage;
            public int endRecord;
            public int nextPage;
            public int pageSize;
            public int pages;
            public int previousPage;
            public int startRecord;
            public int records;
            /**
             * Both booleans default to false, so an unset bean reports neither a first nor a last
             * page.
             */
            public boolean firstPage;
            public boolean lastPage;

            @Override
            public String toString() {
                return "PageBean{" +
                        "currentPage=" + currentPage +
                        ", endRecord=" + endRecord +
                        ", nextPage=" + nextPage +
                        ", pageSize=" + pageSize +
                        ", pages=" + pages +
                        ", previousPage=" + previousPage +
                        ", startRecord=" + startRecord +
                        ", records=" + records +
                        ", firstPage=" + firstPage +
                        ", lastPage=" + lastPage +
                        '}';
            }
        }

        public static class HsapOperationLogListBean {

            public int candidateId;
            public String loginIp;
            /**
             * loginTime is a long, wide enough for values past the int range, and sits beside the
             * separate text form in loginTimeStr; nothing here converts between them.
             */
            public long loginTime;
            public String loginAddress;
            public String loginDesc;
            /**
             * remark is an Object and prints bare, without the quotes used for loginIp and the
             * other strings.
             */
            public Object remark;
            public int status;
            public String loginTimeStr;
            public int id;

            @Override
            public String toString() {
                return "HsapOperationLogListBean{" +
                        "candidateId=" + candidateId +
                        ", loginIp='" + loginIp + '\'' +
                        ", loginTime=" + loginTime +
                        ", loginAddress='" + loginAddress + '\'' +
                        ", loginDesc='" + loginDesc + '\'' +
                        ", remark=" + remark +
                        ", status=" + status +
                        ", loginTimeStr='" + loginTimeStr + '\'' +
                        ", id=" + id +
                        '}';
            }
        }
    }
}
