/*
 * Response model wrapping one senior high school record under data.hsapSeniorHighSchool, with a
 * status flag.
 */
package com.lanvelix.middleschool.bean;

public class HighSchoolDetailBean extends BaseBean{

    public DataBean data;
    public boolean status;

    public static class DataBean {

        public HsapSeniorHighSchoolBean hsapSeniorHighSchool;

        /**
         * Same fields as HighSchoolListBean's list entry, with schoolDistrictCode last, but a
         * separate class.
         */
        public static class HsapSeniorHighSchoolBean {

            public int id;
            public int orgTypeId;
            public String schoolCode;
            public String schoolName;
            public String schoolDistrict;
            public int status;
            public String remark;
            public int schoolTypeId;
            /**
             * Each pe count is stored as sent; nothing here derives Used or Noused from Amount.
             */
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
            public String schoolDistrictCode;
        }
    }
}
