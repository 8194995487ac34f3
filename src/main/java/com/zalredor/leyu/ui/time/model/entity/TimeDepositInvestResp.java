/*
 * Data for the invest screen: the user's bound bank card with its bank's limits, the account
 * balance, the product being bought, and a count of unusable coupons. The product mirrors
 * TimeDepositResp.DataResp, but here refund_method is an int code and maxInvestmentAmount is a
 * string. Amounts, limits and rates all arrive as strings, so they must be parsed before any
 * arithmetic or comparison against an entered amount.
 */
package com.zalredor.leyu.ui.time.model.entity;

import com.zalredor.leyu.net.ResponseData;

/**
 * 定期投资中心数据实体层
 */
public class TimeDepositInvestResp extends ResponseData {

    public DataResp data;

    public static class DataResp {

        /**
         * The user's bound card, which can also hold nested bank details with transaction limits.
         */
        public BankInfoResp bankInfo;
        /**
         * 账户余额
         */
        public String balance;
        /**
         * 产品信息
         */
        public ProductResp product;
        /**
         * 不可用优惠券个数
         */
        public String notUseCouponNum;

        /**
         * Product terms for the purchase; the min, max and step amounts are strings and need
         * parsing before an entered amount is checked against them.
         */
        public static class ProductResp {

            public String amountLeft;
            /**
             * 年化利率
             */
            public String apr;
            /**
             * 产品周期
             */
            public String durationInMonths;
            public int id;
            /**
             * 产品到期日
             */
            public String interestEndDate;
            /**
             * 起息日
             */
            public String interestStartDate;
            /**
             * 最高投资金额
             */
            public String maxInvestmentAmount;
            /**
             * 起投金额
             */
            public String minInvestmentAmount;
            /**
             * refund_method is an int here, while TimeDepositResp names it refundMethod and types
             * it as a String.
             */
            public int refund_method;
            /**
             * 还款日
             */
            public String repaymentDate;
            /**
             * 投资步长
             */
            public String stepAmount;

        }

        /**
         * Card-binding record. created_at is an int, while updated_at and sub_bank_name are typed
         * Object, so their JSON shape is left open and they need a cast before use.
         */
        public static class BankInfoResp {

            /**
             * 账户
             */
            public String account;
            /**
             * 卡类型
             */
            public int account_type;
            /**
             * Bank details kept apart from the bank_id and bank_name strings on the card itself.
             */
            public BankResp bank;
            public String bank_id;
            /**
             * 银行名字
             */
            public String bank_name;
            public String binding_sn;
            /**
             * 卡号
             */
            public String card_number;
            public String city;
            /**
             * 绑定时间
             */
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
            /**
             * Per-bank display data and limits, where the single, daily and monthly limits are
             * strings and isDisabled is an int flag.
             */
            public static class BankResp {

                public int id;
                /**
                 * 银行名字
                 */
                public String bankName;
                /**
                 * 日限额
                 */
                public String dailyLimit;
                public String gateId;
                /**
                 * 是否禁用
                 */
                public int isDisabled;
                /**
                 * 银行log图片
                 */
                public String logoUrl;
                /**
                 * 月限额
                 */
                public String monthlyLimit;
                public String sLogoUrl;
                /**
                 * 单笔限额
                 */
                public String singleLimit;

            }

        }


    }

}
