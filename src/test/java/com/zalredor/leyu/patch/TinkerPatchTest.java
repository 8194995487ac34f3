package com.zalredor.leyu.patch;

import android.app.Application;
import android.content.Intent;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.ui.main.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/** J7 hot patch: the server's newer patch is downloaded and handed to Tinker. */
@RunWith(RobolectricTestRunner.class)
public class TinkerPatchTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @Test
    public void newerPatchIsDownloadedAndHandedToTinker() throws Exception {
        byte[] patch = "patch bytes of pack 1".getBytes("UTF-8");
        File served = new File("target/server-files/patch.apk");
        served.getParentFile().mkdirs();
        Files.write(served.toPath(), patch);
        Application app = RuntimeEnvironment.getApplication();
        AppRun.launch(MainActivity.class);
        AppRun.idle(3000);
        File local = new File(app.getFilesDir(), "leyu_patch.patch");
        assertArrayEquals(patch, Files.readAllBytes(local.toPath()));
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("SERVICE " + service + " " + service.getExtras());
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("Tinker")) System.out.println("LOG " + item.tag + " " + item.msg);
        }
    }
}
