/*
 * Carries data for starting a withdrawal: the bound card with its bank, the fee figures, the
 * drawable balance and the number of fee-free withdrawals left. To read a bank limit, code goes
 * from data to bankInfo to bank and then to the field. Any of these levels may be null.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;

public class WithdrawInitResp extends ResponseData implements Serializable {

    public DataResp data;

    public static class DataResp{

        public BankInfoResp bankInfo;
        public String baseFastFee;
        public String baseGeneralFee;
        public String drawable_balance;
        public String feeRate;
        public String normal;
        public String qucik;
        /**
         * This int reads 0 when never set, which looks the same as an explicit zero.
         */
        public int spareFreeDrawNum;

        public static class BankInfoResp{

            public String account;
            public int account_type;
            public BankResp bank;
            public String bank_id;
            public String bank_name;
            public String binding_sn;
            public String card_number;
            public String city;
            public int created_at;
            public String epayUserId;
            public int id;
            public String mobile;
            public String province;
            public String sub_bank_name;
            public int uid;
            public int updated_at;

            public static class BankResp{

                public String bankName;
                /**
                 * Limits and isDisabled are ints here, while RechargeInitResp keeps the same names
                 * as strings.
                 */
                public int dailyLimit;
                public int drawDailyLimit;
                public int drawSingleLimit;
                public String gateId;
                public int id;
                public int isDisabled;
                public String logoUrl;
                public int monthlyLimit;
                public String sLogoUrl;
                public int singleLimit;
            }
        }
    }
}
