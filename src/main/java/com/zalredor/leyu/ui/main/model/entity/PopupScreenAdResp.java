/*
 * Response for the popup ad request, wrapping one DataResp whose fields MainActivity stores as
 * JSON and reads back to show the popup.
 */
package com.zalredor.leyu.ui.main.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.io.Serializable;

public class PopupScreenAdResp extends ResponseData implements Serializable {
    private static final long serialVersionUID = 6261446969329263260L;

    public DataResp data;

    /**
     * MainActivity turns this object to and from JSON with Gson under "le_yu_popup_screen_url", so
     * its public fields make up the stored record.
     */
    public static class DataResp {
        public int id;
        public String title;
        public String link;
        public String media_id;

        /**
         * The image address lives in media_id; MainActivity uses it both to load the image and as
         * the disk cache key.
         */
        public String getImageUrl() {
            return media_id;
        }
    }
}
