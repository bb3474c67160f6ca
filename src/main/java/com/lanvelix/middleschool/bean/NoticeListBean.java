/*
 * Holds one page of notices: a status flag, a PageBean of paging numbers and a list of
 * HsapNoticeListBean rows, all as public fields with no methods and no checks.
 */
package com.lanvelix.middleschool.bean;

import java.util.List;

public class NoticeListBean extends BaseBean {

    public DataBean data;
    public boolean status;

    public static class DataBean {

        public PageBean page;

        public List<HsapNoticeListBean> hsapNoticeList;

        public static class PageBean {
            public int currentPage;
            public int endRecord;
            public int nextPage;
            public int pageSize;
            public int pages;
            public int previousPage;
            public int startRecord;
            public int records;
            public boolean firstPage;
            public boolean lastPage;
        }

        public static class HsapNoticeListBean {
            public int auditing;
            public int id;
            public String noticeTitle;
            /**
             * noticeContent is an Object here but a String in NoticeDetailBean's notice, and
             * releaseTime is a String here but an Object there, so values cannot move between the
             * two without conversion.
             */
            public Object noticeContent;
            public long noticeTime;
            public int noticeStatus;
            public int otherLoginId;
            public String otherLoginName;
            public String releaseTime;
            public String noticeTimeStr;
            public String releaseTimeStr;
            public Object remark;
            public int status;
        }
    }
}
