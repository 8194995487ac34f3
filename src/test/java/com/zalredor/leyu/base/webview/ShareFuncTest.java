/*
 * Tests the share bridge of CommonWebViewActivity by calling the page functions shareFunc and
 * navShare with JSON built by meta. It then reads the share sheet and the QR dialog through fixed
 * child positions, and reads the share log. setUp starts the backend, launches MainActivity and
 * follows it into the web page before each test. lastShare reads only the newest line logged under
 * ShareSdkInit, so each assertion sees just the share it made. The tests rely on ShadowDialog
 * keeping dialogs in the order they were shown.
 */
package com.zalredor.leyu.base.webview;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.widget.dialog.QRCodeBottomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Share: the page's share and navShare calls, the share sheet, the QR code dialog, the share service. */
@RunWith(RobolectricTestRunner.class)
public class ShareFuncTest {

    /**
     * Passed as the qrcode field; the QR test only asserts that a bitmap comes out of it.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private CommonWebViewActivity web;

    @Before
    public void setUp() {
        AppRun.startBackend();
        MainActivity main = AppRun.launch(MainActivity.class);
        CommonWebViewActivity.start(main, Server.baseUrl() + "/page/welfare");
        web = (CommonWebViewActivity) AppRun.follow(main);
    }

    /**
     * A null platforms leaves out the platform key entirely. navShare's test relies on that to get
     * the full sheet of four platforms instead of a chosen list.
     */
    private static String meta(String platforms) {
        return "{\"title\":\"新手福利\",\"content\":\"注册即送红包\",\"dialogTitle\":\"分享给好友\",\"qrcode\":\"" + PNG + "\""
                + (platforms == null ? "" : ",\"platform\":" + platforms) + "}";
    }

    /** The sheet's row of platforms, or the QR dialog's image: the root's child at {@code index}. */
    private static View part(Dialog dialog, int index) {
        // Assumes the content root holds one container whose children are read by position: index
        // 2 is the sheet's platform row, and index 0 is the QR dialog's image. Reordering either
        // layout breaks these lookups.
        return ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    private static String lastShare() {
        // With nothing yet logged under the tag, get(-1) throws, so this may only be called after
        // a share.
        return ShadowLog.getLogsForTag("ShareSdkInit").get(ShadowLog.getLogsForTag("ShareSdkInit").size() - 1).msg;
    }

    @Test
    public void pageShareOffersItsPlatformsAndTheQrCode() {
        AppRun.callFromPage(web.mSmartWebView, "shareFunc", meta("[\"Wechat\",\"QRCode\"]"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup platforms = (ViewGroup) part(sheet, 2);
        assertEquals(2, platforms.getChildCount());
        platforms.getChildAt(0).performClick();
        // Tapping a platform both dismisses the sheet and shares at once.
        assertFalse(sheet.isShowing());
        assertTrue(lastShare().startsWith("share to Wechat (type 0): 新手福利 | 注册即送红包"));

        AppRun.callFromPage(web.mSmartWebView, "shareFunc", meta("[\"Wechat\",\"QRCode\"]"));
        ((ViewGroup) part(ShadowDialog.getLatestDialog(), 2)).getChildAt(1).performClick();
        QRCodeBottomDialog qr = (QRCodeBottomDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertNotNull(((BitmapDrawable) ((ImageView) part(qr, 0)).getDrawable()).getBitmap());
    }

    @Test
    public void navShareButtonOpensTheFullSheetAndOnePlatformSharesAtOnce() {
        AppRun.callFromPage(web.mSmartWebView, "navShare", meta(null));
        web.findViewById(R.id.iv_right_icon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // navShare only stores the data; the sheet opens on the title bar icon's tap. With no
        // platform list it offers four platforms.
        assertEquals(4, ((ViewGroup) part(sheet, 2)).getChildCount());

        AppRun.callFromPage(web.mSmartWebView, "shareFunc", meta("[\"WechatMoments\"]"));
        assertTrue(lastShare().startsWith("share to WechatMoments"));
        // A list of exactly one platform shares without showing a sheet, so the latest dialog is
        // still the earlier sheet.
        assertSame(sheet, ShadowDialog.getLatestDialog());

        // empty share data: the icon's tap opens nothing
        AppRun.callFromPage(web.mSmartWebView, "navShare", "");
        web.findViewById(R.id.iv_right_icon).performClick();
        assertSame(sheet, ShadowDialog.getLatestDialog());
    }
}
