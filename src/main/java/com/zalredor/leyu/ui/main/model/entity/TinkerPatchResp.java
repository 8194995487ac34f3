/*
 * Response for the patch check, wrapping one data object with the patch address, version and
 * channel; it holds no logic.
 */
package com.zalredor.leyu.ui.main.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;

public class TinkerPatchResp extends ResponseData implements Serializable{
    public DataResp data;

    public static class DataResp {
        public String pack_url; // 补丁下载地址
        public int pack_code;   // 补丁版本
        public String channel;  // 包对应渠道
    }
}
