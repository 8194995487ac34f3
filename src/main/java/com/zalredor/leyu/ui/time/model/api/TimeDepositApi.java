/*
 * Declares the fixed-income HTTP endpoints as Retrofit methods, each returning an RxJava
 * Observable of a response entity; the model classes reach them through RetrofitClient. The GET
 * methods send their arguments as query parameters, and the two POST methods are form-encoded and
 * send fields in the request body. Every path starts with a slash, so Retrofit resolves it against
 * the host root and drops any path segment in the base URL.
 */
package com.zalredor.leyu.ui.time.model.api;

import com.zalredor.leyu.ui.time.model.entity.ChooseCouponsResp;
import com.zalredor.leyu.ui.time.model.entity.MatchCouponsResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositAllResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositBorrowerResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositEarnResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestDetailResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestMatchResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositRecordResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResultResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 功能描述 固收产品接口
 */
public interface TimeDepositApi {

    /**
     * Returns the whole product list, with no paging parameters.
     */
    @GET("/weibopay/product/list")
    Observable<TimeDepositAllResp> listProducts();

    @GET("/weibopay/product/info")
    Observable<TimeDepositResp> getProductInfo(@Query("id") int id);

    /**
     * Returns a paged list of the user's holdings, with the isExpired flag sent as an int query.
     */
    @GET("/weibopay/user/fixedlist")
    Observable<TimeDepositRecordResp> getFixedList(@Query("pageIndex") int pageIndex, @Query("isExpired") int isExpired);

    /**
     * Retrofit leaves a query out of the URL when its value is null, so a null expand is simply
     * omitted.
     */
    @GET("/weibopay/order/invest-home")
    Observable<TimeDepositInvestResp> getInvestHome(@Query("id") int id, @Query("expand") String expand);

    @FormUrlEncoded
    @POST("/weibopay/order/create")
    Observable<TimeDepositResultResp> createOrder(@Field("productId") int productId, @Field("amount") String amount, @Field("couponId") String couponId);

    @GET("/weibopay/user/fixedinfo")
    Observable<TimeDepositInvestDetailResp> getInvestDetail(@Query("assetId") String assetId);

    /**
     * Form-encoded like createOrder, and the trailing slash in the path is kept in the URL that is
     * sent.
     */
    @FormUrlEncoded
    @POST("/weibopay/order/expect-profit/")
    Observable<TimeDepositEarnResp> getExpectProfit(@Field("amount") String amount, @Field("productId") int productId);

    /**
     * Borrower pages here take only pageIndex and are not tied to a product or a holding.
     */
    @GET("/weibopay/product/borrowers")
    Observable<TimeDepositBorrowerResp> getBorrowers(@Query("pageIndex") int pageIndex);

    /**
     * Borrowers matched to one holding, paged by pageIndex and selected by assetId.
     */
    @GET("/weibopay/user/fixedloan")
    Observable<TimeDepositInvestMatchResp> getFixedLoan(@Query("pageIndex") int pageIndex,
                                                        @Query("assetId") String assetId);

    /**
     * Both coupon calls send the same productId and amount queries; this one returns two coupon
     * lists.
     */
    @GET("/weibopay/coupon/choose")
    Observable<ChooseCouponsResp> chooseCoupons(@Query("productId") int productId,
                                                @Query("amount") String amount);

    /**
     * This call returns a single coupon together with an amount, instead of lists.
     */
    @GET("/weibopay/coupon/match")
    Observable<MatchCouponsResp> matchCoupons(@Query("productId") int productId,
                                              @Query("amount") String amount);

}
