/*
 * Describes one withdrawal in detail: amount, card number, the bank as a nested object,
 * timestamps, remark, serial and status.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.util.List;

public class WithdrawDetailResp extends ResponseData{

    public DataResp data;

    public static class DataResp{

        public String amount;
        public BankResp bank;
        public String cardNo;
        /**
         * createFromIp and txRemark are typed Object here, not String as in RechargeDetailResp, so
         * cast them only after a type check.
         */
        public Object createFromIp;
        public String createTime;
        public int id;
        public Object txCaptureTime;
        public List<?> txExtra;
        public String txInitTime;
        public Object txRemark;
        public String txSn;
        public String txStatus;
        public String updateTime;

        public static class BankResp{

            public String bankName;
            public String gateId;
            public int id;
        }
    }
}
