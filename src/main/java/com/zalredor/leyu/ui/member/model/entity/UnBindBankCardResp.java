/*
 * Holds the unbinding transaction: card and user ids, external card id, client IP, serial, extra
 * text and initiation time.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

public class UnBindBankCardResp extends ResponseData{

    public DataResp data;

    public static class DataResp{

        public int card_id;
        public String client_ip;
        public String extCardId;
        public String id;
        public String txExtra;
        public String txInitTime;
        public String txSn;
        /**
         * txStatus is an int here, while the other transaction classes keep it as a String.
         */
        public int txStatus;
        public int user_id;
    }
}
