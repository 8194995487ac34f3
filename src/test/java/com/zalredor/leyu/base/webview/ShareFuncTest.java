package com.zalredor.leyu.base.webview;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.widget.dialog.QRCodeBottomDialog;
import com.zalredor.leyu.widget.dialog.ShareBottomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J46 share: the page's share and navShare calls, the share sheet, the QR code dialog and the share service. */
@RunWith(RobolectricTestRunner.class)
public class ShareFuncTest {

    private CommonWebViewActivity web;

    @Before
    public void setUp() {
        AppRun.startBackend();
        MainActivity main = AppRun.launch(MainActivity.class);
        CommonWebViewActivity.start(main, Server.baseUrl() + "/page/welfare");
        web = (CommonWebViewActivity) AppRun.follow(main);
    }

    private static String meta(String platforms) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        return "{\"title\":\"新手福利\",\"content\":\"注册即送红包\",\"targetUrl\":\"" + Server.baseUrl() + "/page/welfare\","
                + "\"dialogTitle\":\"分享给好友\",\"qrcode\":\"" + Base64.getEncoder().encodeToString(png.toByteArray()) + "\""
                + (platforms == null ? "" : ",\"platform\":" + platforms) + "}";
    }

    private static LinearLayout items(Dialog sheet) {
        return (LinearLayout) ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
    }

    @Test
    public void pageShareOffersItsPlatformsAndTheQrCode() throws Exception {
        AppRun.callFromPage(web.mSmartWebView, "shareFunc", meta("[\"Wechat\",\"QRCode\"]"));
        ShareBottomDialog sheet = (ShareBottomDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, items(sheet).getChildCount());
        items(sheet).getChildAt(0).performClick();
        assertFalse(sheet.isShowing());
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("ShareSdkInit");
        assertTrue(shares.get(shares.size() - 1).msg.startsWith("share to Wechat (type 0): 新手福利 | 注册即送红包"));

        AppRun.callFromPage(web.mSmartWebView, "shareFunc", meta("[\"Wechat\",\"QRCode\"]"));
        items((Dialog) ShadowDialog.getLatestDialog()).getChildAt(1).performClick();
        QRCodeBottomDialog qr = (QRCodeBottomDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        ImageView code = (ImageView) ((ViewGroup) ((ViewGroup) qr.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    @Test
    public void navShareButtonOpensTheFullSheetAndOnePlatformSharesAtOnce() throws Exception {
        View shareIcon = web.findViewById(R.id.iv_right_icon);
        assertEquals(View.GONE, shareIcon.getVisibility());
        AppRun.callFromPage(web.mSmartWebView, "navShare", meta(null));
        assertEquals(View.VISIBLE, shareIcon.getVisibility());
        shareIcon.performClick();
        assertEquals(4, items(ShadowDialog.getLatestDialog()).getChildCount());

        int before = ShadowLog.getLogsForTag("ShareSdkInit").size();
        AppRun.callFromPage(web.mSmartWebView, "shareFunc", meta("[\"WechatMoments\"]"));
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("ShareSdkInit");
        assertEquals(before + 1, shares.size());
        assertTrue(shares.get(before).msg.startsWith("share to WechatMoments"));
    }
}
