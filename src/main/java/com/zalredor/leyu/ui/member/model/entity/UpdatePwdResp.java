/*
 * Carries the result of a password update as one plain string payload.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;

public class UpdatePwdResp extends ResponseData implements Serializable {

    public String data;
}
