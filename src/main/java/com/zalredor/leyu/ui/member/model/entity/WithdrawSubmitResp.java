/*
 * Carries the redirect URL returned after a withdrawal is submitted, inside serializable classes.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;

public class WithdrawSubmitResp extends ResponseData implements Serializable {

    public DataResp data;

    public static class DataResp implements Serializable {

        public String redirectUrl;
    }
}
