/*
 * Holds one score record: a status flag and a DataBean wrapping a HsapCandidateScoreBean. Most
 * numeric fields are BigDecimal, which keeps decimal values exact, while the fields ending in Dd
 * are Strings and paiMing is an untyped Object.
 */
package com.lanvelix.middleschool.bean;

import java.math.BigDecimal;

public class PersonSocresBean extends BaseBean {

    public DataBean data;
    public boolean status;

    public static class DataBean {

        public HsapCandidateScoreBean hsapCandidateScore;

        public static class HsapCandidateScoreBean {
            public int id;
            public String bmddm;
            public String xm;
            public String kh;
            /**
             * BigDecimal fields start as null, not zero, so arithmetic on an unset value throws
             * NullPointerException; for example, zongFen.add(jiaFen) fails if either was never
             * assigned.
             */
            public BigDecimal yuWen;
            public BigDecimal shuXue;
            public BigDecimal yingYu;
            public BigDecimal wuLi;
            public BigDecimal shiYan;
            public BigDecimal huaXue;
            public BigDecimal shengWu;
            public BigDecimal liShi;
            public BigDecimal diLi;
            public BigDecimal zhengZhi;
            public BigDecimal jiaFen;
            public BigDecimal zongFen;
            public Object paiMing;
            public String remark;
            public BigDecimal hanYuWen;
            public BigDecimal tiYu;
            public String yuWenDd;
            public String shuXueDd;
            public String yingYuDd;
            public String hanYuWenDd;
            public String wuLiDd;
            public String shengWuDd;
            public String huaXueDd;
            public String liShiDd;
            public String diLiDd;
            public String zhengZhiDd;
            public BigDecimal studentType;
        }
    }
}
