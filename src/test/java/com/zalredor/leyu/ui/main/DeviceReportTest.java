/*
 * Checks that MainActivity, a failed login and the register step each post one device report to
 * the server. Every report must carry the same values, set here through Robolectric shadows and
 * system settings. Each source gets its own distinct value, so a value read from the wrong source,
 * or stored in the wrong field, fails its own assertion. Reports are counted from the server's
 * list size taken before the screens start, so earlier entries are left out.
 */
package com.zalredor.leyu.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zalredor.leyu.AppRun;
import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.ui.main.view.MainActivity;
import com.zalredor.leyu.ui.register.view.activity.RegisterPasswordActivity;
import com.zalredor.leyu.widget.XEditText;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Device report: MainActivity, login and register send the device's values in the right fields of app/device-data. */
@RunWith(RobolectricTestRunner.class)
public class DeviceReportTest {

    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    @Test
    public void mainLoginAndRegisterReportTheDeviceInItsFields() {
        Application app = RuntimeEnvironment.getApplication();
        // Without READ_PHONE_STATE granted, the device id set below could not be read from the
        // TelephonyManager.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Settings.Global.putString(app.getContentResolver(), Settings.Global.DEVICE_NAME, "Test Phone");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
        shadowOf(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()).setMacAddress("3c:5a:b4:01:02:03");

        // The later waits and the loop use offsets from this count, so reports stored earlier are
        // never checked.
        int before = Server.devices().size();
        AppRun.launch(MainActivity.class);
        // Each wait allows up to ten seconds for exactly one more report.
        AppRun.idleUntil(() -> Server.devices().size() == before + 1, 10000);

        Activity login = AppRun.launch(LoginActivity.class);
        ((XEditText) login.findViewById(R.id.xet_phone)).getEditText().setText("13800070001");
        ((XEditText) login.findViewById(R.id.xet_password)).getEditText().setText("wrong-pass1");
        // The password is wrong, but the report is still expected from the login attempt itself.
        login.findViewById(R.id.btn_login).performClick();
        AppRun.idleUntil(() -> Server.devices().size() == before + 2, 10000);

        // The register screen is started directly with phone_number in its Intent, skipping the
        // earlier registration steps.
        Activity register = AppRun.launch(new Intent(app, RegisterPasswordActivity.class).putExtra("phone_number", "13800070002"),
                RegisterPasswordActivity.class);
        ((XEditText) register.findViewById(R.id.xet_message_code)).getEditText().setText("000000");
        ((XEditText) register.findViewById(R.id.xet_password)).getEditText().setText("abc12345");
        AppRun.advance(600);
        register.findViewById(R.id.btn_next_step).performClick();
        AppRun.idleUntil(() -> Server.devices().size() == before + 3, 10000);

        List<Map<String, String>> devices = Server.devices();
        assertEquals(before + 3, devices.size());
        // Only the three reports added by this test are checked, each against every set value and
        // the registration id JPush returns.
        for (Map<String, String> device : devices.subList(before, devices.size())) {
            assertEquals(JPushInterface.getRegistrationID(app), device.get("registrationId"));
            assertEquals("a1b2c3d4e5f60718", device.get("androidId"));
            assertEquals("3c:5a:b4:01:02:03", device.get("macAddress"));
            assertEquals("861234567890123", device.get("imei"));
            assertEquals("Test Phone", device.get("deviceName"));
            assertEquals("1.0.0", device.get("clientInfo"));
        }
    }
}
