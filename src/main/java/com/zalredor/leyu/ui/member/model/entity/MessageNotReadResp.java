/*
 * Carries a single int count of unread messages, which is 0 if never assigned.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

public class MessageNotReadResp extends ResponseData {

    public DataResp data;

    public static class DataResp{
        public int count;
    }
}
