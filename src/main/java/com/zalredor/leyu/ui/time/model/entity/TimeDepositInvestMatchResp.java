/*
 * One page of borrowers matched to a holding, with loan and asset ids, amount, match date and
 * remaining days. All of these are kept as strings, including restDays, which
 * TimeDepositRecordResp stores as an int.
 */
package com.zalredor.leyu.ui.time.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.util.List;

/**
 * 匹配借款人数据实体层
 */
public class TimeDepositInvestMatchResp extends ResponseData {

    public List<DataResp> data;

    public static class DataResp {

        public String id;
        /**
         * 借款人名字
         */
        public String borrowerName;
        /**
         * 金额
         */
        public String amount;
        public String loan_id;
        public String asset_id;
        /**
         * 固收实体ID
         */
        public String loanSn;
        /**
         * 匹配时间
         */
        public String match_date;
        /**
         * 借款期限（剩余时间）
         */
        public String restDays;

    }

}
