/*
 * Describes a current-balance product: an introduction, the current and profit balances as
 * strings, and a list of matched loans.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;
import java.util.List;

public class CurrentDataResp extends ResponseData implements Serializable {

    public DataResp data;

    public static class DataResp {

        public String briefIntroduction;
        public String currentBalance;
        /**
         * Stays null when nothing is assigned, so readers must handle both a null list and an
         * empty one.
         */
        public List<ListResp> list;
        public String profitBalance;

        public static class ListResp {

            public String amount;
            public String asset_id;
            public String borrowerName;
            public String id;
            public String loanSn;
            public String loan_id;
            public String match_date;
            public String restDays;
        }

    }
}
