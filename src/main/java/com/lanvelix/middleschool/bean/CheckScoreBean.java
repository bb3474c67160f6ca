/*
 * Response model listing score-check requests under data.hsapCandidateSearchList. Each entry
 * carries price, order, audit and reason fields, plus an embedded candidate record. Every class in
 * the tree declares Serializable, so the whole response can be written to a Bundle or Intent as
 * one object.
 */
package com.lanvelix.middleschool.bean;

import java.io.Serializable;
import java.util.List;

/**
 * BaseBean already makes this class Serializable. The nested classes need their own declaration,
 * because Java serialization also requires every non-null field object to be Serializable.
 */
public class CheckScoreBean extends BaseBean implements Serializable {

    public DataBean data;
    public boolean status;

    public static class DataBean implements Serializable {

        public List<HsapCandidateSearchListBean> hsapCandidateSearchList;

        public static class HsapCandidateSearchListBean implements Serializable {

            public int id;
            public int candidateId;
            public int subjectId;
            public String subjectName;
            public double price;
            public String orderNumber;
            public String remark;
            public int status;
            /**
             * createTime is a long and createTimeStr a separate String; they are stored as sent
             * and are not derived from each other.
             */
            public long createTime;
            public String createTimeStr;
            public Object updateTime;
            public Object updateTimeStr;
            public String auditReason;
            public String searchReason;
            public int auditStatus;
            public Object alipayAccount;
            public Object alipayRemark;
            public Object bankFlowNumber;
            /**
             * This field is typed Object, so serialization succeeds only if the value stored here
             * is itself Serializable; otherwise it throws NotSerializableException.
             */
            public Object hsapCandidateInfoEightEntity;
            public HsapCandidateInfoEntityBean hsapCandidateInfoEntity;

            public static class HsapCandidateInfoEntityBean implements Serializable {

                public int id;
                public String ksh;
                public String sfzh;
                public String xm;
                public String xbdm;
                public String mm;
                public String bmdmc;
                public String bmddm;
                public String kh;
                public String debmdmc;
                public String debmddm;
                public String lx;
                public String jjlxr;
                public String jjlxrsj;
                public String bz;
                public int zt;
                public String byzxmc;
                public String byzxdm;
                /**
                 * zf is a double while pm is an int, so they take different JSON number forms.
                 */
                public double zf;
                public int pm;
                public int szt;
                public Object cbz;
                public String kstzbz;
                public Object tcsbz;
                public String token;
            }
        }
    }
}
