/*
 * Response of the coupon-choice request. Its payload splits coupons into two lists, canUseCoupon
 * and otherCoupon, and each coupon has a reason, an amount, an expiry text, a name, the products
 * it suits, a type text and a use condition.
 */
package com.zalredor.leyu.ui.time.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.util.List;

public class ChooseCouponsResp extends ResponseData {

    public CouponsDataResp data;

    public static class CouponsDataResp {

        /**
         * Starts as an empty string instead of null, so it stays non-null until parsed data sets
         * it.
         */
        public String middleLine = "";
        public List<OtherCouponResp> otherCoupon;
        public List<CanUseCouponResp> canUseCoupon;

        public static class OtherCouponResp {

            /**
             * id is an int in this class but a String in CanUseCouponResp, so ids from the two
             * lists cannot be handled as one type without converting one of them.
             */
            public int id;
            public String reason;
            public String amount;
            public String expireDateText;
            public String name;
            public String suitProduct;
            public String typeText;
            public String useCondition;

        }

        public static class CanUseCouponResp {

            public String id;
            public String reason;
            public String amount;
            public String expireDateText;
            public String name;
            public String suitProduct;
            public String typeText;
            public String useCondition;

        }
    }

}
