/*
 * Carries data for starting a recharge: arrival text, a notice and the user's bound card. The card
 * nests its bank with logo and limits. To read a limit, code goes from data to bankInfo to bank
 * and then to the field. Any of these levels can be null.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;

public class RechargeInitResp extends ResponseData implements Serializable{

    public DataResp data;

    public static class DataResp{

        public String arrival;
        public BankInfoResp bankInfo;
        public String notice;

        /**
         * Field names mix snake_case and camelCase. created_at is an int, while updated_at and
         * sub_bank_name are typed Object, so their shapes differ.
         */
        public static class BankInfoResp {

            public String account;
            public int account_type;
            public BankResp bank;
            public String bank_id;
            public String bank_logo;
            public String bank_name;
            public String binding_sn;
            public String card_number;
            public String city;
            public int created_at;
            public String epayUserId;
            public String extCardId;
            public int id;
            public String mobile;
            public String province;
            public Object sub_bank_name;
            public String txSourceSn;
            public int uid;
            public Object updated_at;

            public static class BankResp {

                public String bankName;
                /**
                 * Limits are strings here, not the ints used in WithdrawInitResp, so any
                 * arithmetic on them needs parsing first.
                 */
                public String dailyLimit;
                public String drawDailyLimit;
                public String drawSingleLimit;
                public String gateId;
                public int id;
                public String isDisabled;
                public String logoUrl;
                public String monthlyLimit;
                public String sLogoUrl;
                public String singleLimit;
            }
        }
    }
}
