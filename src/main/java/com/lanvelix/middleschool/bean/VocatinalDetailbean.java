/*
 * Holds a status flag and a DataBean wrapping one HsapMediumOccSchoolBean record, with no methods.
 * Unlike the list row in VocationalListBean, weixinNumber is a String here, while schoolCode and
 * remark are untyped Objects.
 */
package com.lanvelix.middleschool.bean;

public class VocatinalDetailbean extends BaseBean {

    public DataBean data;
    public boolean status;

    public static class DataBean {

        public HsapMediumOccSchoolBean hsapMediumOccSchool;

        public static class HsapMediumOccSchoolBean {
            public String schoolName;
            public Object schoolCode;
            public int enrolTotal;
            public String telNumbrr;
            public String linkManName;
            public String webSite;
            public String weixinNumber;
            public Object remark;
            public int status;
            public int specialSchool;
            public String schoolDistrict;
            public int id;
        }
    }
}
