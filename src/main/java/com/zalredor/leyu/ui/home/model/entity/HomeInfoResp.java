/*
 * Holds everything the home screen shows in one response: login state, the background and coupon
 * header images, product summaries for balance, fixed and current deposits, the account overview,
 * notices and banners. Amounts and rates arrive as strings, so callers either display them
 * directly or parse them themselves.
 */
package com.zalredor.leyu.ui.home.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * @func 首页数据实体类
 **/
public class HomeInfoResp extends ResponseData implements Serializable {

    public DataResp data;

    public static class DataResp {

        /**
         * Login state is an int, not a boolean, so checks must compare numbers.
         */
        public int                  isLogin;
        public String               bgImageUrl;
        public String               couponLoginHeader;
        public String               couponAccountHeader;
        /**
         * balance, fixed and current are separate product summaries; fixed reports a min and max
         * yield rate, the other two a single yieldRate.
         */
        public BalanceResp          balance;
        public FixedResp            fixed;
        public CurrentResp          current;
        public String               registerCouponAmount;
        public AccountLogResp       accountLog;
        public List<NoticeResp>     notice;
        public List<BannersResp>    banners;


        public static class AccountLogResp {

            public String accountBalance;
            public String accuredInterest;
            public String yesterdayProfit;
        }

        public static class BalanceResp {

            public String yieldRate;
            public String label;
            public String availableBalance;
        }

        public static class FixedResp {

            public String minYieldRate;
            public String label;
            public String maxYieldRate;
            public String fixedBalance;
        }

        public static class CurrentResp {

            public String yieldRate;
            public String label;
            public String currentBalance;
            public String extraRate;
        }

        /**
         * Each notice and banner pairs its display content with a targetUrl.
         */
        public static class NoticeResp {

            public String targetUrl;
            public String description;
        }

        public static class BannersResp {
            public String targetUrl;
            public String imageUrl;
        }

    }

}
