/*
 * Holds the paged earnings response as three nested levels: data has a total and a list of
 * settlement entries, and each entry lists per-type principle and profit breakdowns.
 */
package com.zalredor.leyu.ui.home.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.util.List;

/**
 * @func 收益详情实体类
 **/
public class EarnDetailResp extends ResponseData {

    public DataResp data;

    public static class DataResp {
        public String total;
        public List<DetailResp> list;

        public static class DetailResp {

            public String amount;
            public String settlementDate;
            public int id;
            public List<DetailsResp> detail;

            public static class DetailsResp {
                public String type;
                public String principle;
                public String profit;
            }

        }

    }

}
