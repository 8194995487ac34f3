/*
 * Holds a list of withdrawal records, and each record can turn its status code into a Chinese
 * label.
 */
package com.zalredor.leyu.ui.member.model.entity;

import com.zalredor.leyu.net.ResponseData;

import java.util.List;

public class WithdrawRecordResp extends ResponseData {

    public List<DataResp> data;

    public static class DataResp {

        public String amount;
        public String createFromIp;
        public String createTime;
        public int id;
        public Object txCaptureTime;
        public List<?> txExtra;
        public String txInitTime;
        public String txRemark;
        public String txSn;
        public String txStatus;
        public String updateTime;

        /**
         * Maps txStatus the same way as the recharge records: "fail" gives withdrawal failed,
         * "success" gives withdrawal succeeded, and "pending" or anything else gives processing. A
         * null txStatus makes the switch throw NullPointerException.
         */
        public String getWithdrawStatus(){
            String status;
            switch (txStatus){

                case "fail":
                    status = "提现失败";
                    break;
                case "success":
                    status = "提现成功";
                    break;
                case "pending":
                default:
                    status = "处理中";
                    break;

            }
            return status;
        }
    }
}
