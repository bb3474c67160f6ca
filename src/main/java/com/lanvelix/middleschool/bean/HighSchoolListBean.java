/*
 * Response model for one page of senior high schools. data.page holds the paging metadata and
 * data.hsapSeniorHighSchoolList holds the school entries.
 */
package com.lanvelix.middleschool.bean;

import java.util.List;

public class HighSchoolListBean extends BaseBean{

    public boolean status;
    public DataBean data;

    public static class DataBean {

        public PageBean page;
        public List<HsapSeniorHighSchoolListBean> hsapSeniorHighSchoolList;

        /**
         * Same fields as FenZhao2ListBean.PageBean, but a separate type; the values are stored as
         * sent and nothing here computes them.
         */
        public static class PageBean {

            public int pageSize;
            public int pages;
            public int currentPage;
            public int previousPage;
            public int nextPage;
            public boolean firstPage;
            public boolean lastPage;
            public int startRecord;
            public int endRecord;
            public int records;
        }

        /**
         * Same fields as HighSchoolDetailBean's school record, but a separate class, so converting
         * between them means copying each field.
         */
        public static class HsapSeniorHighSchoolListBean {

            public int id;
            public int orgTypeId;
            public String schoolCode;
            public String schoolName;
            public String schoolDistrict;
            public int status;
            public String remark;
            public int schoolTypeId;
            public int peTotalAmount;
            public int peClassAmount;
            public int peSpecAmount;
            public int peNueeAmount;
            /**
             * Used and Noused pairs are independent ints, with no check against their Amount.
             */
            public int peNueeUsed;
            public int peNueeNoused;
            public int peDueeAmount;
            public int peDueeUsed;
            public int peDueeNoused;
            public int mongolianType;
            public String schoolDistrictCode;
        }
    }
}
