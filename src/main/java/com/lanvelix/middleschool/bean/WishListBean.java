/*
 * Holds a candidate's wish lists: a status flag and a DataBean with one list of CandidateWishsBean
 * entries and one of MediumMajorWishsBean entries. Each wish entry carries its own nested
 * candidate record, and each CandidateWishsBean also nests an AdmitBatchInfoBean. The classes hold
 * public fields only, with no methods, so nothing links candidateInfoId or admitBatchId to the
 * nested records' id values.
 */
package com.lanvelix.middleschool.bean;

import java.util.List;

public class WishListBean extends BaseBean {

    public DataBean data;
    public boolean status;

    public static class DataBean {

        /**
         * Both lists are null until assigned, and nothing here replaces null with an empty list,
         * so code iterating them must check for null first.
         */
        public List<CandidateWishsBean> candidateWishs;

        public List<MediumMajorWishsBean> mediumMajorWishs;

        public static class CandidateWishsBean {
            public int id;
            public int candidateInfoId;
            public int admitBatchId;
            public String juniorSchoolCode;
            public int seniorHighSchoolId;
            public String seniorHighSchoolCode;
            public String seniorHighSchoolName;
            public Object remark;
            public int status;
            public int wishStatus;
            public int pm;
            public boolean duee;
            public String bmddm;
            /**
             * seq is a String, so ordering by it is textual: 10 sorts before 2.
             */
            public String seq;

            public AdmitBatchInfoBean admitBatchInfo;

            public CandidateInfoBean candidateInfo;

            public static class AdmitBatchInfoBean {
                public int id;
                public String admitBatchName;
                /**
                 * signUpBeginTime and signUpEndTime are longs kept beside signUpBeginTimeStr and
                 * signUpEndTimeStr; nothing here converts one into the other or checks that begin
                 * precedes end.
                 */
                public long signUpBeginTime;
                public long signUpEndTime;
                public int admitBatchStatus;
                public String type;
                public int schoolTypeId;
                public String schoolTypeName;
                public int enrolTypeId;
                public String enrolTypeName;
                /**
                 * minimumLine is an int, so it holds no fractional part, unlike the double zf in
                 * the candidate records.
                 */
                public int minimumLine;
                public int regulate;
                public int mongolianType;
                public Object remark;
                public int status;
                public Object admitTime;
                public String bmddm;
                public String bmdmc;
                public Object admitBatchCode;
                public String signUpBeginTimeStr;
                public String signUpEndTimeStr;
                public Object admitTimeStr;
            }

            /**
             * Compared with LoginBean's candidate record, this one adds cityType, has no isRead,
             * and types bz, debmddm and debmdmc as String instead of Object.
             */
            public static class CandidateInfoBean {
                public int id;
                public String kh;
                public String ksh;
                public String sfzh;
                public String xm;
                public String xbdm;
                public String bmddm;
                public String bmdmc;
                public String byzxdm;
                public String byzxmc;
                public String kstzbz;
                public double zf;
                public int pm;
                public int szt;
                public String lx;
                public String bz;
                public int zt;
                public String mm;
                public String jjlxr;
                public String jjlxrsj;
                public String debmddm;
                public String debmdmc;
                public Object cbz;
                public Object tcsbz;
                public String token;
                public String cityType;
            }
        }

        public static class MediumMajorWishsBean {
            public int id;
            public int candidateInfoId;
            public int admitBatchId;
            public int schoolId;
            public String schoolName;
            public int majorId;
            public String majorName;
            public int majorSecId;
            public String majorSecName;
            public int majorThrId;
            public String majorThrName;
            /**
             * admitMajorId and swap are untyped Objects, while admitMajorName is a String.
             */
            public Object admitMajorId;
            public Object swap;
            public String admitMajorName;
            public int wishStatus;
            public int status;
            public Object remark;

            public CandidateInfoBeanX candidateInfo;

            /**
             * Declares the same fields as CandidateInfoBean under a separate type, so an instance
             * of one cannot be assigned to a variable of the other without copying fields.
             */
            public static class CandidateInfoBeanX {
                public int id;
                public String kh;
                public String ksh;
                public String sfzh;
                public String xm;
                public String xbdm;
                public String bmddm;
                public String bmdmc;
                public String byzxdm;
                public String byzxmc;
                public String kstzbz;
                public double zf;
                public int pm;
                public int szt;
                public String lx;
                public String bz;
                public int zt;
                public String mm;
                public String jjlxr;
                public String jjlxrsj;
                public String debmddm;
                public String debmdmc;
                public Object cbz;
                public Object tcsbz;
                public String token;
                public String cityType;
            }
        }
    }
}
