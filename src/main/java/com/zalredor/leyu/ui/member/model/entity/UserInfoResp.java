/*
 * Holds the user profile: avatar, mobile numbers, card and ID card numbers, real name, risk level,
 * unused coupon count and a nested status block.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;

public class UserInfoResp extends ResponseData implements Serializable {

    public DataResp data;

    public static class DataResp implements Serializable{

        public String avatar;
        public String bankMobile;
        public String cardNo;
        public String gateId;
        public int hasGesturePassword;
        public String idCardNo;
        public int isGameOpen;
        public String mobile;
        public String notUseCouponNum;
        public String realName;
        public String riskLevel;
        /**
         * Stays null until assigned, so check it before reading the three booleans inside, which
         * default to false.
         */
        public StatusResp status;


        public static class StatusResp{

            public boolean isBindCard;
            public boolean isOpenAccount;
            public boolean isSetPaymentPassword;

        }
    }
}
