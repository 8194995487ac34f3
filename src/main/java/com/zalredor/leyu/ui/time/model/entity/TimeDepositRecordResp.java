/*
 * One page of the user's fixed-income holdings. It carries total principal and total interest as
 * strings, along with the list of holdings.
 */
package com.zalredor.leyu.ui.time.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.util.List;

/**
 * 功能描述 投资记录数据实体层
 */
public class TimeDepositRecordResp extends ResponseData {

    public DataResp data;

    public static class DataResp {

        public String totalPrinciple;
        public String totalInterest;
        /**
         * Each row's expires and restDays are ints, while TimeDepositInvestDetailResp carries the
         * same names as strings, so values passed between the two screens need converting.
         */
        public List<ListResp> list;

        public static class ListResp {

            public String id;
            public String productName;
            public int expires;
            /**
             * 固收实体id
             */
            public String sn;
            public String refundMethod;
            /**
             * 项目到期时间
             */
            public String interest_end_date;
            /**
             * 本金
             */
            public String principle;
            /**
             * 年化利率
             */
            public String yieldRate;
            /**
             * 产品 id
             */
            public String product_id;
            /**
             * 剩余天数
             */
            public int restDays;
            /**
             * 起息时间
             */
            public String interest_start_date;
            /**
             * 收益金额（利息）
             */
            public String interest;

        }

    }

}
