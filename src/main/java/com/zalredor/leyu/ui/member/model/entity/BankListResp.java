/*
 * Holds a list of banks, each with a gateway id, a logo and limits as ints, in a form Java
 * serialization accepts.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;
import java.util.List;

public class BankListResp extends ResponseData implements Serializable{

    public List<DataResp> data;

    /**
     * This class implements Serializable itself, because Java serialization requires it of every
     * object reachable from a serialized instance.
     */
    public static class DataResp implements Serializable{

        public String bankName;
        public int dailyLimit;
        public String gateId;
        public int id;
        public int isDisabled;
        public String logoUrl;
        public int monthlyLimit;
        public int singleLimit;

    }
}
