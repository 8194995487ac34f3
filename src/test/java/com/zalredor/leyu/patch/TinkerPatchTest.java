/*
 * Serves a patch file, launches MainActivity and waits for the app's start to act on it. The start
 * must download the patch into files/leyu_patch.patch and queue Tinker's patch service with that
 * path and PatchResultService as the result class. Other tests' starts also look at SERVED, so the
 * file is deleted after each run.
 */
package com.zalredor.leyu.patch;

import android.app.Application;
import android.content.Intent;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.ui.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Hot patch: the server's newer patch is downloaded and handed to Tinker. */
@RunWith(RobolectricTestRunner.class)
public class TinkerPatchTest {

    private static final File SERVED = new File("target/server-files/patch.apk");

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // other tests' starts find no patch
        SERVED.delete();
    }

    @Test
    public void newerPatchIsDownloadedAndHandedToTinker() throws Exception {
        byte[] patch = "patch bytes of pack 1".getBytes("UTF-8");
        SERVED.getParentFile().mkdirs();
        Files.write(SERVED.toPath(), patch);
        Application app = RuntimeEnvironment.getApplication();
        AppRun.launch(MainActivity.class);
        Intent service = null;
        // Polls up to 50 times at 200 ms, about ten seconds. Each pass drains the started-service
        // queue, and the loop stops once a match is held.
        for (int i = 0; i < 50 && service == null; i++) {
            AppRun.idle(200);
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                // Non-matching services leave service as it was, so a later unrelated service
                // never overwrites a match.
                service = started.getComponent().getClassName().endsWith(".TinkerPatchService") ? started : service;
            }
        }
        File local = new File(app.getFilesDir(), "leyu_patch.patch");
        // The local copy must equal the served bytes exactly.
        assertArrayEquals(patch, Files.readAllBytes(local.toPath()));
        assertEquals("com.tencent.tinker.lib.service.TinkerPatchService", service.getComponent().getClassName());
        assertEquals(local.getAbsolutePath(), service.getStringExtra("patch_path_extra"));
        assertEquals(PatchResultService.class.getName(), service.getStringExtra("patch_result_class"));
    }
}
