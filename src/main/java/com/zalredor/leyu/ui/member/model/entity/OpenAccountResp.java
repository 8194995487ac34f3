/*
 * Holds the account-opening record: app and payment user ids, client IP, creation and registration
 * times, and the source serial.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;

public class OpenAccountResp extends ResponseData implements Serializable {

    public DataResp data;

    /**
     * This class is Serializable so it can be serialized along with the serializable wrapper that
     * holds it.
     */
    public static class DataResp implements Serializable {

        public int appUserId;
        public String clientIp;
        public String createTime;
        public int epayUserId;
        public int id;
        public String regDate;
        public String txSourceSn;
    }
}
