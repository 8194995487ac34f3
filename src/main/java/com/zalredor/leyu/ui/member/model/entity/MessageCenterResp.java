/*
 * Holds a list of messages with title, remark, detail page link, creation and read times, and
 * per-message flags.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.util.List;

public class MessageCenterResp extends ResponseData {

    public List<DataResp> data;

    public static class DataResp {

        public String createTime;
        public String detailPageUrl;
        public String id;
        /**
         * The flags here are ints rather than booleans, so each one reads 0 until it is set.
         */
        public int isRead;
        public int isSoftDeleted;
        public int isSystem;
        public Object picture;
        public String readTime;
        public String remark;
        public String title;
        public String user_id;
    }
}
