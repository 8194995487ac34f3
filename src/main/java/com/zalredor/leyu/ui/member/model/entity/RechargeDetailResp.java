/*
 * Describes one recharge in detail: amount, card number, the bank used as a nested object, source
 * IP, timestamps, remark, serial and status.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.util.List;

public class RechargeDetailResp extends ResponseData {

    public DataResp data;

    public static class DataResp {

        public String amount;
        public BankResp bank;
        public String cardNo;
        public String createFromIp;
        public String createTime;
        public int id;
        public Object txCaptureTime;
        /**
         * This list has a wildcard element type, so its items come back as Object and readers must
         * cast them.
         */
        public List<?> txExtra;
        public String txInitTime;
        public String txRemark;
        public String txSn;
        public String txStatus;
        public String updateTime;

        public static class BankResp {

            public String bankName;
            public String gateId;
            public int id;
        }
    }
}
