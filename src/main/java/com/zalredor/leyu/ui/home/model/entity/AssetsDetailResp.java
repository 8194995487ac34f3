/*
 * Holds the paged asset flow response: data carries a total and a list of entries, each with an
 * amount, a type code and name, a remark and a creation time.
 */
package com.zalredor.leyu.ui.home.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.util.List;

/**
 * @func 资产流水实体类
 **/
public class AssetsDetailResp extends ResponseData {

    public DataResp data;


    public static class DataResp {

        public String total;
        public List<DetailResp> list;

        public static class DetailResp {

            public String amount;
            public int    id;
            public String typeName;
            public String remark;
            public String createTime;
            public int    type;
        }

    }

}
