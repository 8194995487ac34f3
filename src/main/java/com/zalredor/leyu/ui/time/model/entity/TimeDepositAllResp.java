/*
 * Holds the full product list. The data list is typed with TimeDepositResp.DataResp, so its
 * elements are that class and not the nested DataResp declared below.
 */
package com.zalredor.leyu.ui.time.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.util.List;

/**
 * 固收产品所有列表
 */
public class TimeDepositAllResp extends ResponseData {

    public List<TimeDepositResp.DataResp> data;

    /**
     * This class is not the element type of data; it also differs from TimeDepositResp.DataResp,
     * since maxInvestmentAmount is an int here.
     */
    public static class DataResp {

        public String stepAmount;
        public int refund_method;
        /**
         * 产品到期日
         */
        public String interestEndDate;
        public int maxInvestmentAmount;
        /**
         * 起投基准标准
         */
        public String minInvestmentAmount;
        public String amountLeft;
        /**
         * 年化利率
         */
        public String apr;
        /**
         * 产品周期
         */
        public String durationInMonths;
        /**
         * 起息日期
         */
        public String interestStartDate;
        /**
         * 还款日
         */
        public String repaymentDate;

    }

}
