/*
 * One product's full data: its terms, its dates, and its feature and trading-rule lists. It also
 * has two helpers that derive display text and sold-out state from the raw strings. DataResp is
 * also the element type of TimeDepositAllResp's list, so both helpers work on list rows too.
 */
package com.zalredor.leyu.ui.time.model.entity;

import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.util.MoneyUtils;

import java.util.List;

/**
 * 功能描述 固收产品数据实体层
 */
public class TimeDepositResp extends ResponseData {

    public DataResp data;

    public static class DataResp {

        /**
         * 产品特点
         */
        public List<ProductFeaturesResp> productFeatures;
        /**
         * 交易规则
         */
        public List<DealRuleResp> dealRule;

        /**
         * 产品ID
         */
        public int id;
        /**
         * 剩余可投金额
         */
        public String amountLeft;
        /**
         * 最大投资金额
         */
        public String maxInvestmentAmount;
        /**
         * 递增投资基准
         */
        public String stepAmount;
        /**
         * 最小投资基准
         */
        public String minInvestmentAmount;
        /**
         * 产品期限
         */
        public String durationInMonths;
        /**
         * 年化利率
         */
        public String apr;
        /**
         * 产品到期日
         */
        public String interestEndDate;
        /**
         * 还款日
         */
        public String repaymentDate;
        /**
         * 起息日期
         */
        public String interestStartDate;
        /**
         * 还款方式
         */
        public String refundMethod;

        /**
         * Joins duration and rate on two lines: for example, "12" and "8.5" give "12", a newline,
         * then "8.5%". A null field is printed as the text null.
         */
        public String getRateDesc() {
            return durationInMonths + "\n" + apr + "%";
        }

        public boolean isSellOut() {
            return !(MoneyUtils.toDouble(amountLeft) > 0.0);
        }

        /**
         * A title and description pair for one trading rule.
         */
        public static class DealRuleResp {

            public String title;
            public String desc;

        }

        /**
         * A feature entry with a title, a description and an image reference.
         */
        public static class ProductFeaturesResp {

            public String title;
            public String desc;
            public String img;

        }
    }

}
