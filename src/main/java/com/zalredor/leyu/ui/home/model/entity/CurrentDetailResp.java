/*
 * Holds the current-deposit detail response, with balances, rates and profits all kept as strings
 * and the isCurrentRaise flag as the only non-string field.
 */
package com.zalredor.leyu.ui.home.model.entity;

import com.zalredor.leyu.net.ResponseData;

/**
 * @func 活期宝详情实体类
 **/
public class CurrentDetailResp extends ResponseData {

    public DataResp data;


    public static class DataResp {
        public String currentBalance;
        public String currentExtraRate;
        public String balanceRate;
        public String currentPrinciple;
        public String yesterdayCurrentProfit;
        public String currentRate;
        public String balance;
        public String yesterdayBalanceProfit;
        public String totalProfit;
        public boolean isCurrentRaise;
    }

}
