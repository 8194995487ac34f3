package com.zalredor.leyu.helper.update;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.main.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 update check: dialog, download with progress, ApkVerifier, install intent. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private static final File SERVED = new File("target/server-files/update.apk");

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        SERVED.getParentFile().mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage roots of the first test's sandbox: each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void newVersionDownloadsWithProgressAndOpensTheInstaller() throws Exception {
        // an APK of this package: the one the build links
        Files.copy(new File("target/resources.ap_").toPath(), SERVED.toPath(), StandardCopyOption.REPLACE_EXISTING);
        MainActivity main = AppRun.launch(MainActivity.class);
        Dialog download = update(main);

        assertEquals("更新进度100%", ((TextView) download.findViewById(R.id.tv_download_progress)).getText().toString());
        assertTrue(!download.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("LeYu_App_2.apk"));
    }

    @Test
    public void failedDownloadAndForeignPackageAreNotInstalled() throws Exception {
        SERVED.delete();
        MainActivity main = AppRun.launch(MainActivity.class);
        update(main);
        assertEquals("下载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        Files.write(SERVED.toPath(), "not a package".getBytes("UTF-8"));
        update(main);
        assertEquals("安装包解析异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Asks the server as the about screen does, taps "立即更新" and runs the download service it starts. */
    private static Dialog update(MainActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // earlier screens' requests
        }
        int shown = ShadowDialog.getShownDialogs().size();
        UpdateChecker.getInstance(main).checkUpdate(main, false);
        View offer = null;
        for (int i = 0; i < 50 && offer == null; i++) {
            AppRun.idle(200);
            // the start's popup ad may come up meanwhile
            for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
                offer = text(dialog.getWindow().getDecorView(), "发现新版本 1.1.0") != null ? dialog.getWindow().getDecorView() : offer;
            }
        }
        View root = offer;
        text(root, "立即更新").performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.setupService(UpdateService.class).onHandleIntent(service);
        AppRun.idle(500);
        return download;
    }

    private static View text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
