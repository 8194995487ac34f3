/*
 * Holds parsed bank data as two public lists: card-number prefixes (bankBin), each mapped to a
 * bankCode, and per-bankCode display records with an image and a name. bankCode is the key shared
 * by both lists.
 */
package com.zalredor.leyu.helper.entity;

import java.io.Serializable;
import java.util.List;

public class BankJsonEntity implements Serializable {
    public List<BankBinsResp> bankBins;
    public List<BankListResp> bankList;

    public static class BankBinsResp implements Serializable {
        public String bankBin, bankCode;
    }

    public static class BankListResp implements Serializable {
        public String bankCode, bankImg, bankName;
    }

    @Override
    public String toString() {
        return "BankJsonEntity{" +
                "bankBins=" + bankBins +
                ", bankList=" + bankList +
                '}';
    }
}
