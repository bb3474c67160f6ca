/*
 * Holds a status flag and a DataBean whose only field is the result string.
 */
package com.lanvelix.middleschool.bean;

public class PayMessageBean extends BaseBean {

    public DataBean data;
    public boolean status;

    public static class DataBean {

        public String result;
    }
}
