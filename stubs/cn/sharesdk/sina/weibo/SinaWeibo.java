// Stand-in for ShareSDK's SinaWeibo platform: only its name, which the share wrapper receives.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = SinaWeibo.class.getSimpleName();
}
