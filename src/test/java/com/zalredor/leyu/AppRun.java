package com.zalredor.leyu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.helper.PasswordEncryptor;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.login.model.api.LoginApi;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.BindCardResp;
import com.zalredor.leyu.util.FastClickUtil;

import server.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does under Robolectric: the backend stand-in on a free loopback port,
 * activities started the way the app starts them, the main looper run while the network answers.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the backend stand-in once and points the app's settings at it. */
    public static void startBackend() {
        if (System.getProperty("leyu.api") == null) {
            try {
                Server.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            for (String key : new String[]{"leyu.api", "leyu.moblink.api", "leyu.moblink.log", "leyu.update"}) {
                System.setProperty(key, Server.baseUrl());
            }
        }
    }

    /**
     * A user of the stand-in signed in through the app's own login call and store (AccountManager).
     * The user is created on the server if new. AppSession is filled when a screen loads the user
     * info (AccountManager.loadUserInfo with that screen).
     */
    public static void signIn(String mobile, String password) {
        try {
            Server.addUser(mobile, password);
        } catch (RuntimeException alreadyThere) {
            // registered by an earlier test
        }
        LoginResp resp = RetrofitClient.createService(LoginApi.class)
                .createToken(mobile, PasswordEncryptor.encrypt(password)).blockingFirst();
        AccountManager.saveLoginResp(resp);
    }

    /** Runs the main looper for the given time, letting background calls land. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Advances the app's clock (postDelayed) and runs what came due. */
    public static void advance(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    public static <T extends Activity> T launch(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(800);
        return controller.get();
    }

    /** Starts the activity the given one asked for last, as the system would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(next, type);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a person sees on the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File savePng(Activity activity, File dir) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts a person sees on a dialog's window. */
    public static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Opens the signed-in user's escrow account and binds a card through the app's own member
     * calls (escrow-account/create, bank-card/bind, the SMS code, bank-card/proceed).
     */
    public static void openAccountWithCard(String mobile, String realName, String idCard, String cardNo, String gateId) {
        MemberApi api = RetrofitClient.createService(MemberApi.class);
        api.openAccount(realName, idCard).blockingFirst();
        BindCardResp bind = api.bindBankCard(realName, mobile, cardNo, gateId, "广东省", "深圳市").blockingFirst();
        if (bind.data == null) {
            throw new IllegalStateException(bind.code + " " + bind.message);
        }
        api.proceedBindCard(bind.data.id, Server.lastSms(mobile)).blockingFirst();
    }

    /** Runs the main looper until the condition holds (the first call in a run takes seconds), at most maxMillis. */
    public static void idleUntil(BooleanSupplier done, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
        }
    }

    /**
     * Forgets FastClickUtil's last guarded click: it is static across tests while each test's clock
     * starts again, so an earlier test's click would swallow this test's first ones.
     */
    public static void forgetLastClick() {
        try {
            Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -500);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the shown view on a dialog's window whose text is the given one, as a person does. */
    public static void clickText(Dialog dialog, String text) {
        View view = withText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " on the dialog: " + texts(dialog));
        }
        view.performClick();
        idle(300);
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the given type under root (a dialog's list, a code box). */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
