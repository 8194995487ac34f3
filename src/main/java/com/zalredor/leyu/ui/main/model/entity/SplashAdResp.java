/*
 * Response for the splash ad request: data carries an id, a title and the image address that
 * SplashAdLoader downloads.
 */
package com.zalredor.leyu.ui.main.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;

public class SplashAdResp extends ResponseData implements Serializable {
    public DataResp data;

    public static class DataResp {
        public int id;
        public String title;
        public String img1080x1920;

        /**
         * The download address is the img1080x1920 field; SplashAdLoader treats an empty value
         * like missing data.
         */
        public String getSplashUrl() {
            return img1080x1920;
        }
    }
}
