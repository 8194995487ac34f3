/*
 * Handles the page's share request: execute parses the JSON into a ShareMeta, and showShareDialog
 * decides how to present it. mPlatformMap is filled once in the constructor and maps each
 * supported platform name to its icon and label, so a list of names sent by the page can be turned
 * into dialog items. A single named platform skips the dialog and shares directly. Otherwise the
 * bottom sheet's click handler either opens the QR code dialog or passes the tapped platform name
 * to ShareSdkInit.share, together with the shared text, image and target URL.
 */
package com.zalredor.leyu.base.webview;

import android.app.Activity;
import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.base.webview.entity.ShareMeta;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.JsonUtils;
import com.zalredor.leyu.widget.dialog.QRCodeBottomDialog;
import com.zalredor.leyu.widget.dialog.ShareBottomDialog;
import com.zalredor.threeparty.share.ShareSdkInit;

import java.util.HashMap;

public class ShareFunc implements IRegisterFunc {

    /**
     * Pseudo-platform name for showing a QR code instead of calling the share SDK; it is used both
     * as a map key and as an item tag.
     */
    private static final String QR_CODE = "QRCode";

    private final Activity mContext;

    /**
     * Keys are the names the page may send in ShareMeta.platform; names missing from this map are
     * silently dropped in showShareDialog.
     */
    private final HashMap<String, Platform> mPlatformMap;

    private final IView mIView;

    public ShareFunc(Activity context) {
        this(context, null);
    }

    public ShareFunc(Activity context, IView iView) {
        this.mContext = context;
        this.mIView = iView;
        mPlatformMap = new HashMap<>();
        initPlatform();
    }

    private void initPlatform() {
        Platform friend = new Platform(R.drawable.icon_share_friend, AppContextUtils.getString(R.string.share_friend), Wechat.NAME);
        Platform moment = new Platform(R.drawable.icon_share_moment, AppContextUtils.getString(R.string.share_moment), WechatMoments.NAME);
        Platform weibo = new Platform(R.drawable.icon_share_weibo, AppContextUtils.getString(R.string.share_weibo), SinaWeibo.NAME);
        Platform qrcode = new Platform(R.drawable.icon_share_qrcode, AppContextUtils.getString(R.string.share_qrcode), QR_CODE);
        mPlatformMap.put(Wechat.NAME, friend);
        mPlatformMap.put(WechatMoments.NAME, moment);
        mPlatformMap.put(SinaWeibo.NAME, weibo);
        mPlatformMap.put(QR_CODE, qrcode);
    }

    private void shareQRCodeDialog(String qrCode) {
        QRCodeBottomDialog qrCodeBottomDialog = new QRCodeBottomDialog(mContext);
        qrCodeBottomDialog.setCancelable(true);
        qrCodeBottomDialog.show();
        // The QR code is taken from ShareMeta.qrcode as a string and handed to the dialog as it
        // is.
        qrCodeBottomDialog.setImageCodeBytes(qrCode);
    }

    @Override
    public void execute(String data, CallBackFunction callBack) {
        ShareMeta share = JsonUtils.fromJson(data, ShareMeta.class);
        if (share != null) {
            showShareDialog(share);
        }
    }

    @Override
    public String getFuncName() {
        String name = ShareFunc.class.getSimpleName();
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    public void showShareDialog(final ShareMeta shareMeta) {
        final ShareBottomDialog dialog = new ShareBottomDialog(mContext);
        dialog.setCancelable(true);
        // Example: a null or empty list shows all four default items. A two-entry list shows only
        // those of its names found in mPlatformMap. A one-entry list shares straight away and
        // returns without showing the dialog.
        if (shareMeta.platform == null || shareMeta.platform.size() == 0) {
            dialog.addItem(R.drawable.icon_share_friend, AppContextUtils.getString(R.string.share_friend), Wechat.NAME, 0);
            dialog.addItem(R.drawable.icon_share_moment, AppContextUtils.getString(R.string.share_moment), WechatMoments.NAME, 0);
            dialog.addItem(R.drawable.icon_share_weibo, AppContextUtils.getString(R.string.share_weibo), SinaWeibo.NAME, 0);
            dialog.addItem(R.drawable.icon_share_qrcode, AppContextUtils.getString(R.string.share_qrcode), QR_CODE, 0);
        } else if (shareMeta.platform != null && shareMeta.platform.size() > 1) {
            for (int i = 0; i < shareMeta.platform.size(); i++) {
                // Lookup is by exact name, and items are added in the order of the page's list.
                Platform platform = mPlatformMap.get(shareMeta.platform.get(i)); //从哈希表中取出实例
                if (platform != null) {
                    dialog.addItem(platform.iconResId, platform.name, platform.tag, 0);  //添加一项
                }
            }
        } else if (shareMeta.platform != null && shareMeta.platform.size() == 1) { //如果只有单个分享类型，就直接弹框，不需要选择
            ShareSdkInit.share(mContext, shareMeta.platform.get(0), shareMeta.shareType, shareMeta.title, shareMeta.content, shareMeta.imgUrl,
                    shareMeta.targetUrl, shareMeta.site);
            return;
        }
        dialog.setOnSheetItemClickListener(new ShareBottomDialog.OnSheetItemClickListener() {  //点击回调
            @Override
            public void onClick(ShareBottomDialog dialog, View view) {
                dialog.dismiss();
                // The tag of the tapped view is compared with QR_CODE; any other tag is taken as
                // the platform name for the share SDK.
                String tag = (String) view.getTag();
                if (QR_CODE.equals(tag)) {  //二维码界面显示
                    shareQRCodeDialog(shareMeta.qrcode);
                } else {
                    ShareSdkInit.share(mContext, tag, shareMeta.shareType, shareMeta.title, shareMeta.content, shareMeta.imgUrl,
                            shareMeta.targetUrl, shareMeta.site);
                }
            }
        });
        dialog.show();
        dialog.setTitle(shareMeta.dialogTitle);
        dialog.setSubTitle(shareMeta.subDialogTitle);
    }

    /**
     * One dialog entry: an icon resource, a display label, and the tag that identifies the
     * platform when the item is tapped.
     */
    public class Platform {
        public int iconResId;
        public String name;
        public String tag;

        public Platform(int iconResId, String name, String tag) {
            this.iconResId = iconResId;
            this.name = name;
            this.tag = tag;
        }
    }

}
