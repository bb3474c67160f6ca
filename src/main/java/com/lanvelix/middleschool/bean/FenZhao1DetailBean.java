/*
 * Response model for one quota record under hsapEsDuee. The record links a junior middle school to
 * a senior high school by id, holds quota and recorded and unrecorded counts, and embeds both
 * schools' records. Unlike most beans here, the record sits at top level rather than under data.
 */
package com.lanvelix.middleschool.bean;

public class FenZhao1DetailBean extends BaseBean{

    public HsapEsDueeBean hsapEsDuee;
    public boolean status;

    public static class HsapEsDueeBean {

        public int id;
        public int middleSchoolId;
        public int highSchoolId;
        public String schoolDistrictCode;
        /**
         * The three counts are independent ints; nothing here checks that recorded plus unrecorded
         * equals quota.
         */
        public int quota;
        public int unrecordedNumber;
        public int recordedNumber;
        public String correlation;
        public int status;
        public String remark;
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
             * The junior school's remark is Object, while the senior school's remark is a String,
             * so readers must handle the two differently.
             */
            public Object remark;
        }

        /**
         * Each pe Amount, Used and Noused trio is stored as sent; no sum or difference is computed
         * here.
         */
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
}
