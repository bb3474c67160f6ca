/*
 * Holds one page of schools: a status flag and a DataBean with a PageBean and a list of
 * HsapMediumOccSchoolListBean rows. Each class overrides toString, and the outer one prints the
 * whole tree by concatenating data, which calls DataBean.toString, which in turn prints the page
 * and then the list in the List implementation's own form. No class computes or validates
 * anything.
 */
package com.lanvelix.middleschool.bean;

import java.util.List;

public class VocationalListBean extends BaseBean {

    public DataBean data;
    public boolean status;

    @Override
    public String toString() {
        return "VocationalListBean{" +
                "data=" + data +
                ", status=" + status +
                '}';
    }

    public static class DataBean {

        public PageBean page;

        public List<HsapMediumOccSchoolListBean> hsapMediumOccSchoolList;

        @Override
        public String toString() {
            return "DataBean{" +
                    "page=" + page +
                    ", hsapMediumOccSchoolList=" + hsapMediumOccSchoolList +
                    '}';
        }

        public static class PageBean {
            public int currentPage;
            public int endRecord;
            public int nextPage;
            public int pageSize;
            public int pages;
            public int previousPage;
            public int startRecord;
            public int records;
            public boolean firstPage;
            public boolean lastPage;

            /**
             * Prints firstPage and lastPage before the counters, an order that differs from the
             * field declarations and from LogListBean's PageBean output.
             */
            @Override
            public String toString() {
                return "PageBean{" +
                        "firstPage=" + firstPage +
                        ", lastPage=" + lastPage +
                        ", currentPage=" + currentPage +
                        ", endRecord=" + endRecord +
                        ", nextPage=" + nextPage +
                        ", pageSize=" + pageSize +
                        ", pages=" + pages +
                        ", previousPage=" + previousPage +
                        ", records=" + records +
                        ", startRecord=" + startRecord +
                        '}';
            }
        }

        public static class HsapMediumOccSchoolListBean {
            public String schoolName;
            public Object schoolCode;
            public int enrolTotal;
            public String telNumbrr;
            public String linkManName;
            public String webSite;
            /**
             * weixinNumber, schoolCode and remark are Object-typed, so toString prints them
             * without quotes, while String fields such as schoolName are quoted.
             */
            public Object weixinNumber;
            public Object remark;
            public int status;
            public int specialSchool;
            public String schoolDistrict;
            public int id;

            @Override
            public String toString() {
                // For a row with only schoolName set to A and id set to 3, the output starts
                // HsapMediumOccSchoolListBean{schoolName='A', schoolCode=null, enrolTotal=0 and
                // ends id=3}.
                return "HsapMediumOccSchoolListBean{" +
                        "schoolName='" + schoolName + '\'' +
                        ", schoolCode=" + schoolCode +
                        ", enrolTotal=" + enrolTotal +
                        ", telNumbrr='" + telNumbrr + '\'' +
                        ", linkManName='" + linkManName + '\'' +
                        ", webSite='" + webSite + '\'' +
                        ", weixinNumber=" + weixinNumber +
                        ", remark=" + remark +
                        ", status=" + status +
                        ", specialSchool=" + specialSchool +
                        ", schoolDistrict='" + schoolDistrict + '\'' +
                        ", id=" + id +
                        '}';
            }
        }
    }
}
