/*
 * Response for the version check: data carries a download URL, update text, version name and code,
 * and an update type, with no logic.
 */
package com.zalredor.leyu.ui.main.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;

public class UpdateVersionResp extends ResponseData implements Serializable{

    public DataResp data;

    public static class DataResp {
        public String downloadurl;
        public String update_content;
        public String version_name;
        public int update_type;
        public int version_code;
    }
}
