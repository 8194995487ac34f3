package com.zalredor.leyu.ui.time.model.entity;

import com.zalredor.leyu.net.ResponseData;

public class MatchCouponsResp extends ResponseData {

    /**
     * The payload keeps an amount and at most one coupon, because data and coupon are single
     * fields that may be null.
     */
    public MatchDataResp data;

    public static class MatchDataResp {

        public String amount;
        public CouponsDataResp coupon;

        public static class CouponsDataResp {

            public String id;
            public String amount;
            public String expireDateText;
            public String name;
            public String suitProduct;
            public String useCondition;
            /**
             * isUsed is an int, while isAlmostExpire and isExpired are booleans.
             */
            public int isUsed;
            public boolean isAlmostExpire;
            public boolean isExpired;

        }

    }

}
