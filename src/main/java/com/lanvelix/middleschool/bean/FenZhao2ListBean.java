/*
 * Response model for one page of quota records. page holds the paging metadata and hsapNsDueeList
 * holds the records, each with nested junior and senior school objects. Unlike HighSchoolListBean,
 * page and list sit at top level rather than under data.
 */
package com.lanvelix.middleschool.bean;

import java.util.List;

public class FenZhao2ListBean extends BaseBean{

    public PageBean page;
    public boolean status;
    public List<HsapNsDueeListBean> hsapNsDueeList;

    /**
     * Paging state is stored as sent. Nothing here derives pages from records and pageSize, or
     * checks firstPage and lastPage against currentPage.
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
     * Same fields as FenZhao2DetailBean.HsapNsDueeBean, but a separate class, so values are not
     * assignable between the two.
     */
    public static class HsapNsDueeListBean {

        public int id;
        public int middleSchoolId;
        public int highSchoolId;
        public String schoolDistrictCode;
        public int quota;
        public int unrecordedNumber;
        public int recordedNumber;
        public String correlation;
        public int status;
        public String remarh;
        public HsapJuniorMiddleSchoolEntityBean hsapJuniorMiddleSchoolEntity;
        public HsapSeniorHighSchoolEntityBean hsapSeniorHighSchoolEntity;

        public static class HsapJuniorMiddleSchoolEntityBean {

            public int id;
            public int orgTypeId;
            public String schoolCode;
            public String schoolName;
            public String schoolDistrict;
            public String schoolDistrictCode;
            public int status;
            /**
             * remark is typed Object, so readers must cast it.
             */
            public Object remark;
        }

        public static class HsapSeniorHighSchoolEntityBean {

            public int id;
            public int orgTypeId;
            public String schoolCode;
            public String schoolName;
            public String schoolDistrict;
            public String schoolDistrictCode;
            public int status;
            /**
             * remark is a String here, unlike the junior school's Object.
             */
            public String remark;
            public int schoolTypeId;
            public int peTotalAmount;
            public int peClassAmount;
            public int peSpecAmount;
            public int peNueeAmount;
            public int peNueeUsed;
            public int peNueeNoused;
            public int peDueeAmount;
            public int peDueeUsed;
            public int peDueeNoused;
            public int mongolianType;
        }
    }
}
