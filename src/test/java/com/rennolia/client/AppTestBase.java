package com.rennolia.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.SHPref;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.user.UserModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/**
 * What the screen tests share: the backend replacement in-process (started once, the app's base URLs
 * pointed at it), a fresh Realtime Database stand-in, a device position, and the app's own start.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static BackendServer backend;
    private static int phones = 500000000;
    protected Application app;

    @BeforeClass
    public static void startBackend() {
        if (backend != null) return;
        backend = BackendServer.start(0);
        System.setProperty("api.base_url", backend.baseUrl());
        System.setProperty("push.base_url", "http://127.0.0.1:" + backend.port() + "/");
    }

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        FirebaseDatabase.resetForTesting();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(24.7136);
        location.setLongitude(46.6753);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    /** A new phone number each call (9 digits starting with 5, as the login screen wants). */
    protected static String newPhone() {
        return String.valueOf(++phones);
    }

    /** Idles the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** A verified user, signed in through the app's own API client and saved as the login screen saves it. */
    protected UserModel signIn(String phone) {
        HashMap<String, String> lang = new MyHeaders().get_lang(app);
        HashMap<String, Object> login = new HashMap<>();
        login.put("os", cons.OS);
        login.put("phone_number", cons.country_code + phone);
        login.put("fcmToken", "user-token-" + phone);
        login.put("lat", 24.7136);
        login.put("lng", 46.6753);
        login.put("address", "Riyadh");
        UserModel user = API_Client.getINSTANCE().postLogin(lang, login).blockingGet().getItems();
        HashMap<String, Object> verify = new HashMap<>();
        verify.put("id", user.getId());
        verify.put("phone_number", cons.country_code + phone);
        verify.put("verify_code", backend.verifyCode(phone));
        user = API_Client.getINSTANCE().postVerifyPhone(lang, verify).blockingGet().getItems();
        SHPref.saveUserData(user, app);
        app.getSharedPreferences(cons.SH_IsFirstTime, Context.MODE_PRIVATE).edit().putBoolean(cons.isFirstTime, false).apply();
        return user;
    }

    /** Starts the app from its launcher activity, as a user does. */
    protected Activity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch);
    }

    /** Builds, creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity starts one of the expected class (other intents are passed over), then starts it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] found = new Intent[1];
        waitUntil(expected.getSimpleName() + " started from " + from.getClass().getSimpleName(), () -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; )
                if (next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName()))
                    found[0] = next;
            return found[0] != null;
        });
        return start(found[0]);
    }

    /** A finger's tap on a view: a touch down and up inside it. */
    protected static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a TextView under a view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
