/*
 * Carries the expected profit for a chosen amount, with both profit and amount kept as strings.
 */
package com.zalredor.leyu.ui.time.model.entity;

import com.zalredor.leyu.net.ResponseData;

/**
 * 选择投资金额后的预计收益数据
 */
public class TimeDepositEarnResp extends ResponseData {

    public DataResp data;

    public static class DataResp {

        public String profit;
        public String amount;

    }

}
