/*
 * Runs the update flow end to end. update asks UpdateChecker for a check, waits for the offer
 * dialog naming version 1.1.0, taps its button and runs UpdateService by hand on the intent it
 * queued. Each test picks the outcome by copying, writing or deleting the SERVED file before
 * calling update. A valid package must reach 100% progress, close the dialog and start an install
 * view intent. A missing file or unparseable bytes must leave a toast and no started activity.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Update check: the offer, the download with progress, ApkVerifier, the install intent. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Each test copies, writes or deletes this file before update; its content decides which
     * outcome the download reaches.
     */
    private static final File SERVED = new File("target/server-files/update.apk");
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        SERVED.getParentFile().mkdirs();
        // External storage is reported as mounted before the activity starts, so the update flow
        // finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage roots of the first test's sandbox: each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        main = AppRun.launch(MainActivity.class);
    }

    @Test
    public void newVersionDownloadsWithProgressAndOpensTheInstaller() throws Exception {
        // an APK of this package: the one the build links
        Files.copy(new File("target/resources.ap_").toPath(), SERVED.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Dialog download = update();
        assertEquals("更新进度100%", ((TextView) download.findViewById(R.id.tv_download_progress)).getText().toString());
        assertFalse(download.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("LeYu_App_2.apk"));
    }

    @Test
    public void failedDownloadAndForeignPackageAreNotInstalled() throws Exception {
        SERVED.delete();
        update();
        assertEquals("下载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        // Both failures leave the activity queue empty. update drains earlier entries first, so
        // this null concerns the current download alone.
        assertNull(shadowOf(main).getNextStartedActivity());

        Files.write(SERVED.toPath(), "not a package".getBytes("UTF-8"));
        update();
        assertEquals("安装包解析异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Asks the server as the about screen does, taps "立即更新" and runs the download service it starts. */
    private Dialog update() {
        // The condition does the work: each pass pops one queued activity until none is left.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // earlier screens' requests
        }
        // Only dialogs shown after this count are searched, so an offer left from an earlier
        // update call is not matched again.
        int shown = ShadowDialog.getShownDialogs().size();
        UpdateChecker.getInstance(main).checkUpdate(main, false);
        // the start's popup ad may come up meanwhile
        AppRun.idleUntil(() -> offer(shown) != null, 10000);
        find(offer(shown), "立即更新").performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        // The service is queued on the application, not the activity, and other services may be
        // queued ahead of it. The loop therefore skips to the first UpdateService intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!service.getComponent().getClassName().equals(UpdateService.class.getName())) {
            // the start's patch check may have handed Tinker a patch
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric does not run started services. The service is set up and onHandleIntent is
        // called directly on this thread, so the download finishes before the next line.
        Robolectric.setupService(UpdateService.class).onHandleIntent(service);
        // Half a second of idle lets posted UI work run: the progress text, the dismissal and any
        // toast.
        AppRun.idle(500);
        return download;
    }

    /**
     * Scans only the dialogs shown since shownBefore and returns the decor view of the first one
     * containing the exact text. It returns null until the offer appears.
     */
    private static View offer(int shownBefore) {
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shownBefore, ShadowDialog.getShownDialogs().size())) {
            if (find(dialog.getWindow().getDecorView(), "发现新版本 1.1.0") != null) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }

    /**
     * A depth-first search that matches the exact text on any TextView, buttons included. It
     * returns the first match or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
