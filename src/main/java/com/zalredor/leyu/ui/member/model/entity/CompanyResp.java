/*
 * Carries company contact details as strings: the official WeChat and Weibo accounts, the service
 * phone and the working hours.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

public class CompanyResp extends ResponseData {

    public DataResp data;

    public static class DataResp {

        public String officialWeChat;
        public String officialWeibo;
        public String servicePhone;
        public String workTime;
    }
}
