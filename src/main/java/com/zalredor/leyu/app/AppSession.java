/*
 * Process-wide holder of the signed-in user's profile and account flags. It is read and written
 * directly through public fields on the instance from getInstance.
 */
package com.zalredor.leyu.app;

/**
 * 当前登录用户的会话信息，由 AccountManager.loadUserInfo 从 user/config 写入，退出登录时清空
 */
public class AppSession {

    private static AppSession instance;

    /**
     * 用户信息已加载
     */
    public boolean loggedIn;
    public String realName;
    public String avatar;
    public String mobile;
    public String bankMobile;
    public String idCard;
    public String cardNo;
    public int hasGesturePassword;
    /**
     * 1: 游戏开放, 2: 维护中
     */
    public int gameStatus;
    public String unusedCouponCount;
    public String riskLevel;
    /**
     * 已开通存管账户（实名）
     */
    public boolean isOpenAccount;
    public boolean bankCardBound;
    public boolean setPaymentPassword;

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public void clear() {
        // Swaps in a new instance instead of resetting fields, so a reference kept from before
        // still sees the old values; read through getInstance afterwards.
        instance = new AppSession();
    }
}
