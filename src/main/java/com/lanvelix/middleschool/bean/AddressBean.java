/*
 * Response model carrying a list of code and name pairs under data.list, plus a status flag.
 */
package com.lanvelix.middleschool.bean;

import java.util.List;

public class AddressBean extends BaseBean{

    public DataBean data;
    public boolean status;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {

            public String code;
            public String name;
        }
    }
}
