/*
 * Holds a wxPay response as nested JSON objects. The outer bean leads through DataBean to
 * ResultBean, which carries the five payment fields. None of the classes has setters, so the
 * values come only from deserialization.
 */
package com.lanvelix.middleschool.bean;

/**
 * Answer of wxPay: data.result holds the signed WeChat pay parameters.
 */
public class WxMsgBean extends BaseBean {

    /**
     * Stays null if the response has no data object, so getData, and then getResult, can each
     * return null.
     */
    private DataBean data;
    public boolean status;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }
    }

    public static class ResultBean {

        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
