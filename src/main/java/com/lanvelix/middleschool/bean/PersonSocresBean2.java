/*
 * Mirrors PersonSocresBean field for field, except that each field from yuWen through tiYu that is
 * a BigDecimal there is a String here, while studentType stays a BigDecimal. The classes are plain
 * holders with no methods of their own.
 */
package com.lanvelix.middleschool.bean;

import java.math.BigDecimal;

public class PersonSocresBean2 extends BaseBean {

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
             * As Strings these values keep whatever text is stored and need parsing, such as new
             * BigDecimal(yuWen), before any arithmetic; that parse throws NumberFormatException on
             * non-numeric text.
             */
            public String yuWen;
            public String shuXue;
            public String yingYu;
            public String wuLi;
            public String shiYan;
            public String huaXue;
            public String shengWu;
            public String liShi;
            public String diLi;
            public String zhengZhi;
            public String jiaFen;
            public String zongFen;
            public Object paiMing;
            public String remark;
            public String hanYuWen;
            public String tiYu;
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
