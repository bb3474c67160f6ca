/*
 * Holds the schools offered for wishes: a status flag, the three flag, and a DataBean with a list
 * of HsapSeniorHighSchoolListBean entries and a list of HsapMediumOccSchoolEntityListBean entries,
 * each of the latter nesting its own list of major rows. All classes are plain public-field
 * holders without methods.
 */
package com.lanvelix.middleschool.bean;

import java.util.List;

public class WishSchoolBean extends BaseBean {

    public DataBean data;
    public boolean status;
    /**
     * 判断是否是三志愿
     */
    public boolean three;

    public static class DataBean {

        public List<HsapSeniorHighSchoolListBean> hsapSeniorHighSchoolList;

        public List<HsapMediumOccSchoolEntityListBean> hsapMediumOccSchoolEntityList;

        public static class HsapSeniorHighSchoolListBean {
            public int id;
            public String schoolDistrictCode;
            public String schoolName;
            public String schoolCode;
            public int orgTypeId;
            public String schoolDistrict;
            public int schoolTypeId;
            /**
             * The pe counters are stored independently; nothing here checks, for example, that
             * peDueeUsed plus peDueeNoused equals peDueeAmount.
             */
            public int peTotalAmount;
            public int peDueeAmount;
            public int peDueeUsed;
            public int peDueeNoused;
            public int peSpecAmount;
            public int peNueeAmount;
            public int peNueeUsed;
            public int peNueeNoused;
            public int peClassAmount;
            public int mongolianType;
            public int status;
            public String remark;
        }

        public static class HsapMediumOccSchoolEntityListBean {
            public String schoolName;
            public Object schoolCode;
            public int enrolTotal;
            public String telNumbrr;
            public String linkManName;
            public String webSite;
            public Object weixinNumber;
            public Object remark;
            public int status;
            public int specialSchool;
            public String schoolDistrict;
            public int id;

            /**
             * Each school carries its own major list, which stays null until assigned, so a school
             * can be present with no majors.
             */
            public List<HsapMediumOccMajorEntityListBean> hsapMediumOccMajorEntityList;

            public static class HsapMediumOccMajorEntityListBean {
                public int schoolId;
                public String majorName;
                public Object majorCode;
                public int enrolNumber;
                public String remark;
                public int status;
                public int used;
                public int noused;
                public String enrolScope;
                public int specialMajor;
                /**
                 * schoolDistrict is a String here, and specialMajor is a plain int, so an unset
                 * value reads as 0 rather than null, unlike the Integer in
                 * VocationalSpecialtyListBean's rows.
                 */
                public String schoolDistrict;
                public int id;
            }
        }
    }
}
