/*
 * Payload of the order-creation request, holding only redirectUrl.
 */
package com.zalredor.leyu.ui.time.model.entity;

import com.zalredor.leyu.net.ResponseData;

/**
 * 去投资后的支付数据
 */
public class TimeDepositResultResp extends ResponseData {

    public DataResp data;

    public static class DataResp {

        public String redirectUrl;

    }

}
