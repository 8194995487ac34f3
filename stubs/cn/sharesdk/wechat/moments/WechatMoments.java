// Stand-in for ShareSDK's WechatMoments platform: only its name, which the share wrapper receives.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = WechatMoments.class.getSimpleName();
}
