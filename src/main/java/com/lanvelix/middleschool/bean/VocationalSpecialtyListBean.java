/*
 * Holds one page of majors: a status flag and a DataBean with a PageBean and a list of
 * HsapMediumOccMajorListBean rows. toString at each level concatenates the next, so the outer
 * bean's text contains the page and then the list, bracketed by the List's own toString. The row
 * type repeats HsapMediumOccMajorBean's fields but differs in the types of majorCode and
 * specialMajor.
 */
package com.lanvelix.middleschool.bean;

import java.util.List;

public class VocationalSpecialtyListBean extends BaseBean {

    public DataBean data;
    public boolean status;

    @Override
    public String toString() {
        return "VocationalSpecialtyListBean{" +
                "data=" + data +
                ", status=" + status +
                '}';
    }

    public static class DataBean {

        public PageBean page;

        public List<HsapMediumOccMajorListBean> hsapMediumOccMajorList;

        @Override
        public String toString() {
            return "DataBean{" +
                    "page=" + page +
                    ", hsapMediumOccMajorList=" + hsapMediumOccMajorList +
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

            @Override
            public String toString() {
                // Prints records and pageSize first; the order matches neither the field
                // declarations nor the other PageBean classes.
                return "PageBean{" +
                        "records=" + records +
                        ", pageSize=" + pageSize +
                        ", startRecord=" + startRecord +
                        ", previousPage=" + previousPage +
                        ", pages=" + pages +
                        ", firstPage=" + firstPage +
                        ", lastPage=" + lastPage +
                        ", currentPage=" + currentPage +
                        ", nextPage=" + nextPage +
                        ", endRecord=" + endRecord +
                        '}';
            }
        }

        public static class HsapMediumOccMajorListBean {
            public int schoolId;
            public String majorName;
            /**
             * majorCode is an Object here, so any value type fits, whereas the detail bean
             * requires a String.
             */
            public Object majorCode;
            public int enrolNumber;
            public String remark;
            public int status;
            public int used;
            public int noused;
            public String enrolScope;
            /**
             * specialMajor is an Integer, not an int, so it can be null; it then prints
             * specialMajor=null, and unboxing it into an int throws NullPointerException.
             */
            public Integer specialMajor;
            public Object schoolDistrict;
            public int id;

            @Override
            public String toString() {
                return "HsapMediumOccMajorListBean{" +
                        "schoolId=" + schoolId +
                        ", majorName='" + majorName + '\'' +
                        ", majorCode=" + majorCode +
                        ", enrolNumber=" + enrolNumber +
                        ", remark='" + remark + '\'' +
                        ", status=" + status +
                        ", used=" + used +
                        ", noused=" + noused +
                        ", enrolScope='" + enrolScope + '\'' +
                        ", specialMajor=" + specialMajor +
                        ", schoolDistrict=" + schoolDistrict +
                        ", id=" + id +
                        '}';
            }
        }
    }
}
