/*
 * Describes the user's bound bank card: account and its type, bank id, name and logo, card number,
 * location, mobile and ids.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

public class UserBankCardResp extends ResponseData {

    public DataResp data;

    public static class DataResp {

        public String account;
        public int account_type;
        public String bank_id;
        public String bank_logo;
        public String bank_name;
        public String binding_sn;

        public String card_number;
        public String city;
        /**
         * created_at is an int, while updated_at and sub_bank_name are typed Object, so readers
         * must check their runtime type.
         */
        public int created_at;
        public String epayUserId;
        public String extCardId;
        public int id;
        public String mobile;
        public String province;
        public Object sub_bank_name;
        public String txSourceSn;
        public int uid;
        public Object updated_at;
    }
}
