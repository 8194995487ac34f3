/*
 * Holds a list of coupons with amount, expiry text, usage condition and the product each one
 * applies to.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.util.List;

public class CouponResp extends ResponseData {

    public List<CouponDataResp> data;

    public static class CouponDataResp{

        public String amount;
        public String expireDateText;
        public int id;
        public boolean isAlmostExpire;
        public boolean isExpired;
        /**
         * This flag is an int, not a boolean like the expiry flags beside it, and it reads 0 when
         * never set.
         */
        public int isUsed;
        public String name;
        public String suitProduct;
        public String useCondition;
    }
}
