/*
 * Login reply made of the ResponseData envelope plus a data object that carries the access token
 * record and a captchaCode flag; toString prints only data.
 */
package com.zalredor.leyu.ui.login.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;

/**
 * 登录响应信息
 */
public class LoginResp extends ResponseData implements Serializable {
    public DataResp data;

    @Override
    public String toString() {
        return "LoginResp{" +
                "data=" + data +
                "}";
    }

    public static class DataResp{
        public AccessTokenResp accessToken;
        /**
         * Read from the reply as a boolean, unlike the string captchaCode that LoginApi sends.
         */
        public boolean captchaCode;

        public static class AccessTokenResp{
            public String id;
            public String clientIp;
            //创建时间
            public String createTime;
            //过期时间
            public String expireTime;
            //用户id
            public String user_id;
        }

    }
}
