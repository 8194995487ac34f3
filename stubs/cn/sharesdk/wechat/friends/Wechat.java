// Stand-in for ShareSDK's Wechat platform: only its name, which the share wrapper receives.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = Wechat.class.getSimpleName();
}
