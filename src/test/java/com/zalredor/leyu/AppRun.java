/*
 * Test helpers that run the app end to end. startBackend and freshProcess reset process-wide state
 * and point the app at the backend. signIn and the signInWithAccount variants create users and
 * accounts through the app's own Retrofit APIs. launch, follow and next start activities from the
 * intents the app queued. The idle, advance, until and idleUntil loops drain the main looper so
 * background results land, and texts, textView, find, clickText and type act on the view tree as a
 * user would. Most helpers block, so they belong on the test thread.
 */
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
import com.zalredor.leyu.ui.welcome.WelcomeActivity;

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
        // Runs on every call, even when the server is already up, so each test starts with cleared
        // statics.
        freshProcess();
        // The property also serves as the started-once flag: the first test sets it and later
        // tests in the same JVM reuse the running server. If it is set from outside, no server is
        // started here.
        if (System.getProperty("leyu.api") == null) {
            try {
                // 0 lets the server pick a free port, which baseUrl then reports.
                Server.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // All four keys get the same base URL, so API, MobLink, log and update traffic all go
            // to the one server.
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
        // Adding an existing user throws, and that is ignored so that repeated sign-ins with one
        // mobile work.
        try {
            Server.addUser(mobile, password);
        } catch (RuntimeException alreadyThere) {
            // registered by an earlier test
        }
        // The password is sent in the form PasswordEncryptor produces, as the login screen would
        // send it. blockingFirst waits on this thread for the response.
        LoginResp resp = RetrofitClient.createService(LoginApi.class)
                .createToken(mobile, PasswordEncryptor.encrypt(password)).blockingFirst();
        AccountManager.saveLoginResp(resp);
    }

    /** Runs the main looper for the given time, letting background calls land. */
    public static void idle(long millis) {
        // The 20 ms sleep between drains lets background threads post their results. The do loop
        // drains at least once, even for 0 ms.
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
        // Steps are 100 ms, rounded up. For example, advance(250) idles the clock three times, 300
        // ms in all.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    public static <T extends Activity> T launch(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Gives the new screen 800 ms of real time for its first network calls to land.
        idle(800);
        return controller.get();
    }

    /** Starts the activity the given one asked for last, as the system would. */
    public static Activity follow(Activity from) {
        // Checks the activity's own queue first, then the application's, which catches starts made
        // from an application context.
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

    /** On the welcome guide of a first start: swipes to the last page, taps enter and returns the screen it opens; any other screen is returned as it is. */
    public static Activity passGuide(Activity activity) {
        if (!(activity instanceof WelcomeActivity)) {
            return activity;
        }
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        activity.findViewById(R.id.iv_enter_app).performClick();
        return follow(activity);
    }

    /** The texts a person sees on the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false if the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank labels are dropped and the rest are trimmed, so layout whitespace adds no
            // entries.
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
        // Both sides are at least 1 because createBitmap rejects a zero size; a window that was
        // never laid out gives a 1×1 image.
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        dir.mkdirs();
        // The file is named after the activity class, so a second save of the same screen
        // overwrites the first.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until the condition holds, at most 10 s (background calls land). */
    public static void until(BooleanSupplier condition) {
        // A timeout raises no failure: the loop just ends, and the caller's next assertion reports
        // the condition.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(20);
        }
    }

    /** Types the text, one key at a time, into the edit field (an EditText or XEditText) with that id. */
    public static void type(View root, int id, String text) {
        View field = root.findViewById(id);
        // An XEditText is unwrapped to its inner EditText. Any other view must be an EditText, or
        // the cast throws.
        android.widget.EditText edit = field instanceof com.zalredor.leyu.widget.XEditText
                ? ((com.zalredor.leyu.widget.XEditText) field).getEditText() : (android.widget.EditText) field;
        for (int i = 0; i < text.length(); i++) {
            // One append per character, so text watchers see each key separately, as with typing.
            edit.append(text.substring(i, i + 1));
        }
    }

    /** The shown view under root that displays exactly this text, or null. */
    public static TextView textView(View root, String text) {
        // A match needs the view shown and its whole text equal; partial text does not count.
        // Children are searched depth first, so the first match in layout order wins.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the activity of this type the app asked for last (waiting for it), as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent started;
            // Drains the queue in order and discards intents for other classes until one for type
            // appears. Once found is set, later polls skip the loop.
            while (found[0] == null && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                found[0] = started.getComponent() != null && type.getName().equals(started.getComponent().getClassName()) ? started : null;
            }
            return found[0] != null;
        });
        return launch(found[0], type);
    }

    /** Does the action and returns the dialog it leads to (waiting for it; loading dialogs pass by). */
    public static android.app.Dialog dialogAfter(Runnable action) {
        // Taken before the action, so a dialog that is already showing does not count as the new
        // one.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        action.run();
        // Waits past loading dialogs: the result is the latest dialog that differs from before and
        // is not a LoadingDialog. On a timeout it returns whatever dialog is latest.
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before
                && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.zalredor.leyu.widget.dialog.LoadingDialog));
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** signInWithAccount with an ID card number made from the mobile; balance "0" charges nothing. */
    public static void signInWithAccount(String mobile, String password, String balance) {
        // An 11-character mobile gives 6 characters from index 5, which makes the required 18 with
        // the 12-character prefix. Different mobiles therefore give different ID numbers.
        signInWithAccount(mobile, password, "110101199001" + mobile.substring(5), balance);
    }

    /** The page calls the app's bridge handler {@code name} with {@code data}, as a loaded page's script does. */
    public static void callFromPage(android.webkit.WebView view, String name, String data) {
        // Finds the bridge object by the name BridgeWebView registers it under and calls its send
        // method reflectively. page_cb is passed as the callback id.
        Object bridge = shadowOf(view).getJavascriptInterface(com.github.lzyzsd.jsbridge.BridgeWebView.JS_INTERFACE);
        try {
            java.lang.reflect.Method send = bridge.getClass().getDeclaredMethod("send", String.class, String.class, String.class);
            send.setAccessible(true);
            send.invoke(bridge, name, data, "page_cb");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Drains posted work once, so handler results have run before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code done} holds, for at most {@code millis}; tells whether it came. */
    public static boolean idleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            // The condition is tested before the deadline, so a condition that already holds
            // returns true even with millis 0.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(100);
        }
        return true;
    }

    /**
     * A signed-in user with an opened escrow account, a bound card, a payment password and the given
     * balance, all made through the app's own API calls; escrow pages are paid with Server.markPaid.
     * idCardNo: 18 characters, unique on the stand-in.
     */
    public static void signInWithAccount(String mobile, String password, String idCardNo, String balance) {
        signIn(mobile, password);
        MemberApi member = RetrofitClient.createService(MemberApi.class);
        // Each call waits for its response because the next call needs it: the account comes
        // before the card, and the bind transaction id comes before proceeding.
        member.openAccount("张三", idCardNo).blockingFirst();
        // The card number is the six-character prefix plus ID characters 8 to 17, so 16 characters
        // that differ for each ID. This needs idCardNo to be at least 18 characters long.
        String txId = member.bindBankCard("张三", mobile, "622202" + idCardNo.substring(8, 18), "ICBC", "北京市", "北京市").blockingFirst().data.id;
        // Server.lastSms supplies the code sent to the mobile, and markPaid completes the escrow
        // page that proceedBindCard returns.
        Server.markPaid(member.proceedBindCard(txId, Server.lastSms(mobile)).blockingFirst().data.redirectUrl);
        // A balance of "0" skips the recharge. Any other text goes unchanged to submitRecharge.
        if (!"0".equals(balance)) {
            Server.markPaid(member.submitRecharge(balance).blockingFirst().data.redirectUrl);
        }
    }

    /**
     * What a new app process starts with, for statics that outlive a test in one JVM: no session
     * facts (AppSession), no guarded click remembered from another test's clock (FastClickUtil), and
     * ButterKnife's click debounce open (a test that ends right after a click leaves it shut).
     */
    public static void freshProcess() {
        com.zalredor.leyu.app.AppSession.getInstance().clear();
        forgetLastClick();
        try {
            // A private static field, reached through reflection. If ButterKnife renames it, the
            // failure shows up as the IllegalStateException below.
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        // A missing data field means the bind failed, so the server's code and message are thrown
        // to show why.
        if (bind.data == null) {
            throw new IllegalStateException(bind.code + " " + bind.message);
        }
        // Unlike signInWithAccount, this does not mark the returned page as paid.
        api.proceedBindCard(bind.data.id, Server.lastSms(mobile)).blockingFirst();
    }

    /**
     * Forgets FastClickUtil's last guarded click: it is static across tests while each test's clock
     * starts again, so an earlier test's click would swallow this test's first ones.
     */
    public static void forgetLastClick() {
        try {
            Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // A time before zero, where each test's clock restarts, so no earlier click counts as
            // recent.
            last.setLong(null, -500);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the shown view on a dialog's window whose text is the given one, as a person does. */
    public static void clickText(Dialog dialog, String text) {
        View view = textView(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            // The message lists the dialog's visible texts, so a failure shows what was there
            // instead.
            throw new AssertionError("no " + text + " on the dialog: " + texts(dialog));
        }
        view.performClick();
        // 300 ms of idling lets the click's effects land before the next step.
        idle(300);
    }

    /** The first view of the given type under root (a dialog's list, a code box). */
    public static <T extends View> T find(View root, Class<T> type) {
        // The root itself counts, and children are searched depth first, so the first match in
        // layout order wins. Unlike textView, this also finds hidden views.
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
