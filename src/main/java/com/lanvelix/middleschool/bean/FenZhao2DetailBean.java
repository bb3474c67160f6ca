/*
 * Response model for one quota record under hsapNsDuee. The junior middle school and senior high
 * school are given at top level and again nested inside the record. The nested classes have the
 * same shapes as the top-level ones but are separate types. A value of one type can't be assigned
 * to a field of the other; it has to be copied field by field.
 */
package com.lanvelix.middleschool.bean;

public class FenZhao2DetailBean extends BaseBean{

    /**
     * Top-level junior school, with the same fields as the nested HsapJuniorMiddleSchoolEntityBean
     * but a different class.
     */
    public HsapJuniorMiddleSchoolBean hsapJuniorMiddleSchool;
    public HsapNsDueeBean hsapNsDuee;
    public HsapSeniorHighSchoolBean hsapSeniorHighSchool;
    public boolean status;

    public static class HsapJuniorMiddleSchoolBean {

        public int id;
        public int orgTypeId;
        public String schoolCode;
        public String schoolName;
        public String schoolDistrict;
        public String schoolDistrictCode;
        public int status;
        public Object remark;
    }

    public static class HsapNsDueeBean {

        public int id;
        public int middleSchoolId;
        public int highSchoolId;
        public String schoolDistrictCode;
        /**
         * quota and the two counts are stored as sent, with no check linking them.
         */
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
             * remark is typed Object here, as in the top-level junior school, so a reader must
             * cast it.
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

    /**
     * Top-level senior school, with the same fields as HsapSeniorHighSchoolEntityBean; its remark
     * is a String, unlike the junior school's Object.
     */
    public static class HsapSeniorHighSchoolBean {

        public int id;
        public int orgTypeId;
        public String schoolCode;
        public String schoolName;
        public String schoolDistrict;
        public String schoolDistrictCode;
        public int status;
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
