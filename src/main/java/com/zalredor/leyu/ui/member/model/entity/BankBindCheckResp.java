/*
 * Wraps a bank lookup result: ResponseData plus one nested object that describes a single bank and
 * its limits.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

public class BankBindCheckResp extends ResponseData{

    public BankBindCheckCheckResp data;

    public static class BankBindCheckCheckResp{

        public String bankName;
        public String dailyLimit;
        public String drawDailyLimit;
        public String drawSingleLimit;
        public String gateId;
        public String id;
        /**
         * This is a String here, while BankListResp uses an int for the same flag.
         */
        public String isDisabled;
        public String logoUrl;
        public String monthlyLimit;
        public String singleLimit;
    }
}
