/*
 * Declares the member-area HTTP endpoints as a Retrofit interface, and each method returns an
 * RxJava Observable of a response entity. Every model method in this package gets a proxy through
 * RetrofitClient.createService and calls one of these methods. The paths, query names and form
 * field names here therefore set the wire format for the member module. GET methods send their
 * arguments as query parameters, while POST methods are marked FormUrlEncoded and send fields in a
 * form body. The paths begin with a slash, so Retrofit resolves them against the host root of the
 * base URL and drops any path the base URL carries.
 */
package com.zalredor.leyu.ui.member.model.api;

import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.member.model.entity.BankBindCheckResp;
import com.zalredor.leyu.ui.member.model.entity.BankListResp;
import com.zalredor.leyu.ui.member.model.entity.BindCardProResp;
import com.zalredor.leyu.ui.member.model.entity.BindCardResp;
import com.zalredor.leyu.ui.member.model.entity.CouponResp;
import com.zalredor.leyu.ui.member.model.entity.CurrentDataResp;
import com.zalredor.leyu.ui.member.model.entity.MessageCenterResp;
import com.zalredor.leyu.ui.member.model.entity.MessageNotReadResp;
import com.zalredor.leyu.ui.member.model.entity.OpenAccountResp;
import com.zalredor.leyu.ui.member.model.entity.RechargeDetailResp;
import com.zalredor.leyu.ui.member.model.entity.RechargeInitResp;
import com.zalredor.leyu.ui.member.model.entity.RechargeRecordResp;
import com.zalredor.leyu.ui.member.model.entity.RechargeSubmitResp;
import com.zalredor.leyu.ui.member.model.entity.UnBindBankCardResp;
import com.zalredor.leyu.ui.member.model.entity.UpdatePwdResp;
import com.zalredor.leyu.ui.member.model.entity.UserBankCardResp;
import com.zalredor.leyu.ui.member.model.entity.WithdrawDetailResp;
import com.zalredor.leyu.ui.member.model.entity.WithdrawInitResp;
import com.zalredor.leyu.ui.member.model.entity.WithdrawRecordResp;
import com.zalredor.leyu.ui.member.model.entity.WithdrawSubmitResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Java parameter names do not always match the wire names: bankCode goes out as gateId, idCard as
 * idCardNo, and withdrawId and charegeId both as id. To rename a wire field, change the annotation
 * string rather than the parameter. Each POST that has Field parameters needs FormUrlEncoded,
 * because Retrofit refuses Field parameters on a method without it. Int values are written in
 * decimal, String values are URL-encoded, and Retrofit leaves out any Query or Field whose value
 * is null. Unbinding is fetched with a GET, while its confirmation is a POST.
 */
public interface MemberApi {

    /**
     * 获取已绑定的银行卡信息
     */
    @GET("/weibopay/bank-card/list")
    Observable<UserBankCardResp> getBankCardList();

    /**
     * 获取提现记录
     */
    @GET("/weibopay/payout/list")
    Observable<WithdrawRecordResp> getWithdrawRecords(@Query("pageIndex") int pageIndex);

    /**
     * 银行列表查询接口
     */
    @GET("/weibopay/bank/list")
    Observable<BankListResp> getBankList(@Query("pageIndex") int pageIndex,
                                         @Query("pageSize") int pageSize);

    /**
     * 提现详情
     */
    @GET("/weibopay/payout/info")
    Observable<WithdrawDetailResp> getWithdrawDetail(@Query("id") int withdrawId,
                                                     @Query("expand") String expand);

    /**
     * 充值申请提交
     */
    @FormUrlEncoded
    @POST("/weibopay/charge/init")
    Observable<RechargeSubmitResp> submitRecharge(@Field("amount") String amount);

    /**
     * 开户申请
     */
    @FormUrlEncoded
    @POST("/weibopay/escrow-account/create")
    Observable<OpenAccountResp> openAccount(@Field("legalName") String legalName,
                                            @Field("idCardNo") String idCard);

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("/weibopay/user/modify-login-password")
    Observable<UpdatePwdResp> updatePassword(@Field("oldPassword") String oldPwd,
                                             @Field("newPassword") String newPwd,
                                             @Field("captchaId") String captchaId,
                                             @Field("captchaCode") String captchaCode);

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("/weibopay/bank-card/bind")
    Observable<BindCardResp> bindBankCard(@Field("legalName") String legalName,
                                          @Field("mobile") String moblie,
                                          @Field("cardNo") String cardNo,
                                          @Field("gateId") String bankCode,
                                          @Field("bankBranchProvince") String province,
                                          @Field("bankBranchCity") String city);

    /**
     * 解绑银行卡
     */
    @GET("/weibopay/bank-card/unbind")
    Observable<UnBindBankCardResp> unbindBankCard();

    /**
     * 获取用户充值记录列表
     */
    @GET("/weibopay/charge/list")
    Observable<RechargeRecordResp> getRechargeRecords(@Query("pageIndex") int pageIndex);

    /**
     * 获取充值详情
     */
    @GET("/weibopay/charge/info")
    Observable<RechargeDetailResp> getRechargeDetail(@Query("id") int charegeId,
                                                     @Query("expand") String expand);

    /**
     * 充值申请初始化
     */
    @GET("/weibopay/charge/home")
    Observable<RechargeInitResp> getRechargeInit(@Query("expand") String expand);

    /**
     * 绑卡强验
     */
    @FormUrlEncoded
    @POST("/weibopay/bank-card/proceed")
    Observable<BindCardProResp> proceedBindCard(@Field("txId") String txId,
                                                @Field("verifyCode") String verifyCode);

    /**
     * 获取用户未读消息的数量
     */
    @GET("/weibopay/user/not-read-message")
    Observable<MessageNotReadResp> getUnreadMessageCount();

    /**
     * 获取 current 列表
     */
    @GET("/weibopay/current/list")
    Observable<CurrentDataResp> getCurrentData(@Query("pageIndex") int pageIndex);

    /**
     * 获取消息列表
     */
    @GET("/weibopay/user/message-list")
    Observable<MessageCenterResp> getMessageList(@Query("pageIndex") int pageIndex,
                                                 @Query("isSystem") String isSystem);

    /**
     * 提现申请初始化接口
     */
    @GET("/weibopay/payout/home")
    Observable<WithdrawInitResp> getWithdrawInit(@Query("expand") String expand);

    /**
     * 用户提现申请
     *
     * @param amount       提现的金额
     * @param payoutMethod 提现方式
     */
    @FormUrlEncoded
    @POST("/weibopay/payout/init")
    Observable<WithdrawSubmitResp> submitWithdraw(@Field("amount") String amount,
                                                  @Field("payoutMethod") String payoutMethod);

    /**
     * 获取优惠券列表
     */
    @GET("/weibopay/coupon/list")
    Observable<CouponResp> getCoupons(@Query("type") int type);

    /**
     * 查询银行卡绑定情况
     *
     * @param cardNum 查询的卡号
     */
    @GET("/weibopay/bank-card/bind-check")
    Observable<BankBindCheckResp> checkBankBind(@Query("cardNum") String cardNum);
    /**
     * 解绑卡强验
     */
    @FormUrlEncoded
    @POST("/weibopay/bank-card/unbind-proceed")
    Observable<ResponseData> proceedUnbindCard(@Field("txId") String txId,
                                               @Field("verifyCode") String verifyCode);
    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/weibopay/user/feed-back")
    Observable<ResponseData> submitFeedback(@Field("suggestion") String suggestion,
                                            @Field("contact") String contact);
}
