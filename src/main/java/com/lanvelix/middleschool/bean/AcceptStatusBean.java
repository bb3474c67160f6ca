/*
 * Response model for one admission batch. It adds a status flag, a total and the batch record
 * under data.hsapAdmitBatch to BaseBean's code and message. It has only public fields and no
 * logic.
 */
package com.lanvelix.middleschool.bean;

public class AcceptStatusBean extends BaseBean{

    public DataBean data;
    public int total;
    public boolean status;

    public static class DataBean {

        public HsapAdmitBatchBean hsapAdmitBatch;

        public static class HsapAdmitBatchBean {

            public int id;
            public String admitBatchName;
            public String bmdmc;
            public String bmddm;
            public String signUpBeginTimeStr;
            /**
             * Each time comes both as a long and as a separate String; nothing here keeps the two
             * in agreement.
             */
            public long signUpBeginTime;
            public String signUpEndTimeStr;
            public long signUpEndTime;
            /**
             * These fields are typed Object, so any value kind can be stored and readers must cast
             * before use.
             */
            public Object admitTimeStr;
            public Object admitTime;
            public int enrolTypeId;
            public String enrolTypeName;
            public int minimumLine;
            public int schoolTypeId;
            public String schoolTypeName;
            public int regulate;
            public String type;
            public int mongolianType;
            public int admitBatchStatus;
            public Object admitBatchCode;
            public int status;
            public Object remark;
        }
    }
}
