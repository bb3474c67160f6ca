/*
 * Holds one notice response: a status flag and a DataBean pairing a HsapNoticeBean with a list of
 * HsapAttachmentBean entries. The nested classes declare no toString and validate nothing; each is
 * a plain holder of public fields.
 */
package com.lanvelix.middleschool.bean;

import java.util.List;

public class NoticeDetailBean extends BaseBean {

    public DataBean data;
    public boolean status;

    public static class DataBean {

        public List<HsapAttachmentBean> hsapAttachment;

        public HsapNoticeBean hsapNotice;

        public static class HsapAttachmentBean {
            public int id;
            public String attName;
            public String remotePath;
            public int fileSize;
            public boolean status;
            public Object bizType;
            public int resourceId;
            public String resourceType;
            public String remark;
        }

        public static class HsapNoticeBean {
            public int auditing;
            public int id;
            public String noticeTitle;
            public String noticeContent;
            /**
             * noticeTime is a long while releaseTime is an untyped Object, and both also have
             * separate text forms in noticeTimeStr and releaseTimeStr.
             */
            public long noticeTime;
            public int noticeStatus;
            public int otherLoginId;
            public String otherLoginName;
            public Object releaseTime;
            public String noticeTimeStr;
            public String releaseTimeStr;
            public Object remark;
            public int status;
            public String noticeDetail;
        }
    }
}
