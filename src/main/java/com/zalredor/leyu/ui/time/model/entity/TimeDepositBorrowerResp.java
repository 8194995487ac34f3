/*
 * One page of borrowers, where each row keeps its ids, name, amounts, rate, period and creation
 * time as strings.
 */
package com.zalredor.leyu.ui.time.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.util.List;

/**
 * 借款人详情数据实体层
 */
public class TimeDepositBorrowerResp extends ResponseData {

    public List<DataResp> data;

    public static class DataResp {

        public String amount_left;
        public String borrowerName;
        public String id;
        public String period;
        public String amount;
        public String apr;
        public String sn;
        public String create_time;

    }

}
