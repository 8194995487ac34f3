package com.zalredor.leyu.ui.invest.model.entity;

import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.util.MoneyUtils;

import java.util.List;

public class InvestResp extends ResponseData {

    public DataResp data;

    public static class DataResp {

        public CurrentResp current;
        public List<FixedResp> fixed;

        public static class CurrentResp {

            public String extraRate;
            public String label;
            public String yieldRate;
        }

        public static class FixedResp {

            public String invest_money; // 商品剩余可投金额，出售完为0
            public String title;
            public String yield_rate;

            /**
             * 是否出售完毕
             */
            public boolean isSellOut() {
                // For example, "0" counts as sold out and "100.5" does not.
                return !(MoneyUtils.toDouble(invest_money) > 0);
            }
        }
    }
}
