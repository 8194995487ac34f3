/*
 * Detail of one holding: its product, principal, rate, interest dates, remaining days, coupon
 * amount and earned interest. Every field is a string except is_expired.
 */
package com.zalredor.leyu.ui.time.model.entity;

import com.zalredor.leyu.net.ResponseData;

/**
 * 投资详情数据实体层
 */
public class TimeDepositInvestDetailResp extends ResponseData {

    public DataResp data;

    public static class DataResp {

        public String refundMethod;
        public String id;
        public String productName;
        public String couponAmount;
        /**
         * is_expired is the only int field; TimeDepositRecordResp has expires and restDays as
         * ints, while here they are strings.
         */
        public int is_expired;
        /**
         * 产品 id
         */
        public String product_id;
        /**
         * 固收实体id
         */
        public String sn;
        /**
         * 项目到期时间
         */
        public String interest_end_date;
        /**
         * 本金
         */
        public String principle;
        /**
         * 固收实体项目锁定周期
         */
        public String expires;
        /**
         * 起息时间
         */
        public String interest_start_date;
        /**
         * 年化利率
         */
        public String yieldRate;
        /**
         * 剩余时间
         */
        public String restDays;
        /**
         * 收益金额（利息）
         */
        public String interest;

    }

}
