/*
 * Holds a status flag and a DataBean wrapping one HsapMediumOccMajorBean, with a toString at each
 * level, so printing the outer bean prints the nested record.
 */
package com.lanvelix.middleschool.bean;

public class VocationalSpecialtyDetailBean extends BaseBean {

    public DataBean data;
    public boolean status;

    @Override
    public String toString() {
        return "VocationalSpecialtyDetailBean{" +
                "data=" + data +
                ", status=" + status +
                '}';
    }

    public static class DataBean {

        public HsapMediumOccMajorBean hsapMediumOccMajor;

        @Override
        public String toString() {
            return "DataBean{" +
                    "hsapMediumOccMajor=" + hsapMediumOccMajor +
                    '}';
        }

        public static class HsapMediumOccMajorBean {
            public int schoolId;
            public String majorName;
            public String majorCode;
            public int enrolNumber;
            public String remark;
            public int status;
            /**
             * used and noused are separate ints stored as given; nothing here ties them to
             * enrolNumber.
             */
            public int used;
            public int noused;
            public String enrolScope;
            public int specialMajor;
            /**
             * schoolDistrict is an Object here but a String in WishSchoolBean's major rows.
             */
            public Object schoolDistrict;
            public int id;

            @Override
            public String toString() {
                // majorCode is declared String but concatenated without quotes, while majorName,
                // remark and enrolScope are quoted; an unset majorCode prints majorCode=null and
                // an unset remark prints remark='null'.
                return "HsapMediumOccMajorBean{" +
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
