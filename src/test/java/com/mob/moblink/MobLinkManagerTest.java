/*
 * Robolectric tests of MobLinkManager's scene restore against the backend's MobLink endpoints and
 * a local log server. A RestoreSceneListener records each scene and the activity it reached, and
 * counts finished checks. The tests drive activity lifecycles, wait with await until background
 * calls have landed, and check what was delivered and how often. setUp resets the library's static
 * configuration before every test, so each run begins as a first start.
 */
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.mob.moblink.config.MobLinkConfig;
import com.mob.moblink.request.MobLinkApi;
import com.mob.tools.utils.Data;
import com.sun.net.httpserver.HttpServer;
import com.zalredor.leyu.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deep-link scene restore, driven by a caller of MobLinkManager against the stand-in's MobLink endpoints. */
@RunWith(RobolectricTestRunner.class)
public class MobLinkManagerTest {

    /**
     * These are concurrent collections and an atomic counter because the library's callbacks may
     * arrive on threads other than the test's.
     */
    private final List<HashMap<String, Object>> scenes = new CopyOnWriteArrayList<>();
    private final List<Activity> sceneActivities = new CopyOnWriteArrayList<>();
    private final AtomicInteger checksFinished = new AtomicInteger();
    /**
     * Only the second test creates it. tearDown stops it so the port is released after that test.
     */
    private HttpServer logServer;

    private final RestoreSceneListener listener = new RestoreSceneListener() {
        public void onBeginCheckScene() {
        }

        public void onFinishCheckScene() {
            checksFinished.incrementAndGet();
        }

        public void onReturnSceneData(Activity activity, HashMap<String, Object> sceneData) {
            sceneActivities.add(activity);
            scenes.add(sceneData);
        }

        public boolean onReturnSceneIntent(String link, Intent intent) {
            return false;
        }
    };

    @Before
    public void setUp() throws Exception {
        // Also clears the app's statics through freshProcess and sets the system properties that
        // point the app at the backend.
        AppRun.startBackend();
        // the library keeps its settings in statics bound to the first Application: bind them to this test's
        Field config = MobLinkConfig.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
        MobLinkApi.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (logServer != null) {
            logServer.stop(0);
        }
    }

    @Test
    public void firstStartOpensTheWaitingSceneAndItsLinkGivesTheSceneOnce() {
        // The scene is registered before anything starts, so the first check finds it waiting. Its
        // data is base64 JSON holding id 5.
        Server.addScene("leyu://open/product?data=" + base64("{\"id\":\"5\"}"));
        MobLinkManager moblink = new MobLinkManager();
        moblink.setRestoreSceneListener(listener);
        // Resuming this activity is what sets off the first-start check in this test.
        Robolectric.buildActivity(Activity.class).setup();

        // the first start asks /link/reco and opens the address it returns
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the lambda stores it in the
        // array while polling rather than asking again afterwards.
        await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // Only the suffix is checked: the opened address must end with the up=f parameter.
        assertTrue(opened[0].getDataString().endsWith("&up=f"));

        // the activity it opens gets the scene data once
        ActivityController<Activity> scene = Robolectric.buildActivity(Activity.class, opened[0]).setup();
        await(() -> scenes.size() == 1);
        assertSame(scene.get(), sceneActivities.get(0));
        assertEquals("/product", scenes.get(0).get("path"));
        assertEquals("5", ((Map<?, ?>) scenes.get(0).get("params")).get("id"));
        // A full stop and restart of the scene activity must not deliver the scene again. The 500
        // ms idle gives any second delivery time to arrive before the count is checked.
        scene.pause().stop().restart().resume();
        AppRun.idle(500);
        assertEquals(1, scenes.size());

        // a link asked for comes back as a mob id
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", "5");
        String[] mobId = new String[1];
        // The result goes into a one-element array because anonymous classes can capture only
        // effectively final locals. onError also writes text, so await ends on an error and the
        // assertion below shows it.
        moblink.requestLink(params, "/product", "https://web.example", new ActionListener<String>() {
            public void onResult(String result) {
                mobId[0] = result;
            }

            public void onError(Throwable t) {
                mobId[0] = "error " + t;
            }
        });
        await(() -> mobId[0] != null);
        // The received value is the assertion message, so a failure shows what came back.
        assertTrue(mobId[0], mobId[0].startsWith("ML"));
    }

    @Test
    public void aLinkHandedInAfterTheAppStoppedIsDeliveredAndAFailedLogRetriedThreeTimes() throws Throwable {
        AtomicInteger logs = new AtomicInteger();
        // Port 0 lets the system pick a free loopback port, which is read back two lines later to
        // build the log URL.
        logServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        logServer.createContext("/", ex -> {
            logs.incrementAndGet();
            // Every log request fails with status 500, and -1 means the response has no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        logServer.start();
        MobLinkConfig.getInstance().setLogServerUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + logServer.getAddress().getPort());
        MobLinkManager moblink = new MobLinkManager();
        moblink.setRestoreSceneListener(listener);
        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).setup();
        // One finished check with no scene means the configuration was read. Stopping the main
        // activity afterwards leaves no activity resumed.
        await(() -> checksFinished.get() == 1);   // config read, no scene waiting
        main.pause().stop();

        // a link with an encrypted mob id and plain data reaches an activity whose resume was not seen
        String key = "<LINK_AES_KEY>";
        // The mob id travels AES-encrypted and base64-encoded, and is URL-encoded below because
        // base64 can contain +, / and =. The data parameter stays plain base64 JSON.
        String p = Base64.encodeToString(Data.AES128Encode(key.getBytes("UTF-8"), "{\"mobid\":\"ML77\"}"), Base64.NO_WRAP);
        String link = "leyu://open/product?params=" + URLEncoder.encode(p, "UTF-8") + "&data=" + base64("{\"id\":\"7\"}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The activity is only created, not resumed, so the scene has to come from
        // handleActivityIntent rather than from the lifecycle.
        Activity activity = Robolectric.buildActivity(Activity.class, intent).create().get();
        moblink.handleActivityIntent(activity, intent);
        await(() -> scenes.size() == 1);
        assertEquals("ML77", scenes.get(0).get("mobid"));
        assertEquals("7", ((Map<?, ?>) scenes.get(0).get("params")).get("id"));

        // the opening is logged; the log server fails: three retries, then no more
        await(() -> logs.get() == 4);
        AppRun.idle(500);
        assertEquals(4, logs.get());
    }

    private static String base64(String json) {
        return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Checks once before polling, then idles the main looper 50 ms at a time up to 200 times,
     * about 10 s in all. It fails with "timed out" if the condition never held.
     */
    private static void await(BooleanSupplier condition) {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            AppRun.idle(50);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }
}
