package com.lanvelix.middleschool.bean;

import java.util.ArrayList;
import java.util.List;

public class FenZhao1ListBean extends BaseBean{

    public boolean status;
    public ArrayList<DataBean> data;

    public static class DataBean {

        public String juniorSchoolName;
        public List<ListBean> list;

        public static class ListBean {

            public String schoolName;
            public int quota;
            public int unrecordedNumber;
            public int recordedNumber;
            /**
             * titleName starts as an empty string rather than null unless it is assigned later.
             */
            public String titleName= "";
        }
    }
}
