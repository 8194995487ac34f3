/*
 * Holds the record of a card binding: bank, branch location, card number, holder name, mobile, and
 * the transaction serial, time and status.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;

public class BindCardResp extends ResponseData implements Serializable {

    public DataResp data;

    public static class DataResp implements Serializable {

        public String bankBranchCity;
        /**
         * This field is typed Object, unlike the other branch fields, so readers must check its
         * runtime type before casting.
         */
        public Object bankBranchName;
        public String bankBranchProvince;
        public String bankId;
        public String bankName;
        public String cardNo;
        public String id;
        public String legalName;
        public String mobile;
        public String txInitTime;
        public String txSn;
        public String txStatus;
    }
}
