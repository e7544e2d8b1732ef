/*
 * Checks how the app starts under Robolectric. Splash picks the next screen from the first-launch
 * flag, the saved user, connectivity, the device location and any push extras, and Welcome shows
 * the server's pages before leading to Login or Main. Tests set preferences and shadowed system
 * services before launching, and some fetch the expected server answers directly through
 * API_Client, so the assertions follow the test backend's data. The start also saves place and
 * supplier ids in SH_UserData, and some tests check those too.
 */
package com.rennolia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rennolia.client.AppTestBase;
import com.rennolia.client.R;
import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.welcome.WelcomeModel;
import com.rennolia.client.ui.A_NotificationsActivity.NotificationsActivity;
import com.rennolia.client.ui.A_chat.Chat;
import com.rennolia.client.ui.A_login.LoginActivity;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.A_splash.Splash;
import com.rennolia.client.ui.A_welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

public class StartTest extends AppTestBase {

    private SharedPreferences userData() {
        return app.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory preferences at once, so a launch made right after already sees
     * the flag cleared.
     */
    private void notFirstLaunch() {
        app.getSharedPreferences(cons.SH_IsFirstTime, Context.MODE_PRIVATE).edit().putBoolean(cons.isFirstTime, false).apply();
    }

    @Test
    public void firstLaunchShowsSplashThenWelcome() {
        Activity splash = launch();
        assertTrue(splash.findViewById(R.id.logo) != null);
        WelcomeActivity welcome = follow(splash, WelcomeActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(WelcomeActivity.class, welcome.getClass());
        // The default of true means this passes only when the start actually wrote false.
        assertFalse(app.getSharedPreferences(cons.SH_IsFirstTime, Context.MODE_PRIVATE).getBoolean(cons.isFirstTime, true));
        // check/place found the seeded place covering every point, supplier/get its supplier
        assertEquals("place1", userData().getString(cons.place_id, ""));
        assertEquals("5f4d3471e2d572175b2b7a29", userData().getString(cons.supplier_id, ""));
    }

    @Test
    public void laterLaunchesOpenLoginWithoutUserAndMainWithOne() {
        notFirstLaunch();
        follow(launch(), LoginActivity.class);
        signIn(newPhone());
        follow(launch(), MainActivity.class);
    }

    @Test
    public void uncoveredPointShowsServerMessageInSavedLanguageAndIsReported() {
        notFirstLaunch();
        // The language must be saved before get_lang is called below, so the expected message is
        // fetched in Arabic, the same language Splash will use.
        userData().edit().putString(cons.language, cons.AR).apply();
        // With place1 inactive the point is left uncovered; the finally block turns it back on so
        // later tests find the seeded place active again.
        backend.setPlaceActive("place1", false);
        // Baseline count of reported points, so the check at the end counts only this launch's
        // reports.
        int reported = backend.uncoveredPoints().size();
        try {
            HashMap<String, Object> point = new HashMap<>();
            point.put("lat", 24.7136);
            point.put("lng", 46.6753);
            String expected = API_Client.getINSTANCE().postCheckPlace(new MyHeaders().get_lang(app), point).blockingGet().getMessage();
            Activity splash = launch();
            assertEquals("ar", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
            View panel = splash.findViewById(R.id.linearNoData);
            TextView error = splash.findViewById(R.id.errorTv);
            // Waits for the panel to be visible and to show exactly the server's message, since
            // both arrive asynchronously.
            waitUntil("error panel", () -> panel.getVisibility() == View.VISIBLE && expected.equals(error.getText().toString()));
            assertEquals(View.GONE, splash.findViewById(R.id.logo).getVisibility());
            waitUntil("uncovered/add of the device point", () -> backend.uncoveredPoints().stream()
                    .anyMatch(p -> p.get("lat").getAsDouble() == 24.7136 && p.get("lng").getAsDouble() == 46.6753));
            assertFalse(splash.isFinishing());
            // An uncovered point must leave no place id saved.
            assertEquals("", userData().getString(cons.place_id, ""));
            // only the device's fix is looked up, not the 0,0 the screen holds before it
            assertEquals(1, backend.uncoveredPoints().size() - reported);
        } finally {
            backend.setPlaceActive("place1", true);
        }
    }

    @Test
    public void launchWithoutAFixStillLeadsOn() {
        notFirstLaunch();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Clearing every provider's last known location makes the location stub report no fix. The
        // start must still reach Login and save place1, which covers every point.
        for (String provider : locationManager.getAllProviders()) shadowOf(locationManager).setLastKnownLocation(provider, null);
        follow(launch(), LoginActivity.class);
        assertEquals("place1", userData().getString(cons.place_id, ""));
    }

    @Test
    public void noConnectionShowsToastAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = launch();
        // Splash must show the no-connection toast and close itself rather than lead on.
        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pushLaunchOpensChatWithOrderOrNotifications() {
        Intent chat = pushed(true);
        assertEquals(Chat.class.getName(), chat.getComponent().getClassName());
        assertEquals("order-7", chat.getStringExtra("ORDER_ID"));
        assertEquals(NotificationsActivity.class.getName(), pushed(false).getComponent().getClassName());
    }

    /** Launches Splash as a tap on a push does; like the system, destroys it once it finished in onCreate. */
    private Intent pushed(boolean chat) {
        // A google.message_id extra makes the launch look like a tap on a push. With
        // chat_order_id, Splash must open Chat with ORDER_ID; without it, Splash must open
        // Notifications.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.putExtra("google.message_id", "m-1");
        if (chat) launch.putExtra("chat_order_id", "order-7");
        // Only create is run, because Splash must finish inside onCreate; the next started intent
        // is read before destroy.
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class, launch).create();
        assertTrue(controller.get().isFinishing());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        controller.destroy();
        return next;
    }

    @Test
    public void welcomeShowsPagesAndLeadsOn() {
        Activity splash = launch();
        WelcomeActivity welcome = follow(splash, WelcomeActivity.class);
        // The expected pages are fetched directly, so the counts and the first title follow
        // whatever the backend serves.
        List<WelcomeModel> pages = API_Client.getINSTANCE().getWelcome(new MyHeaders().get_lang(app)).blockingGet().getItems();
        ViewPager pager = welcome.findViewById(R.id.pager);
        waitUntil("welcome pages", () -> pager.getAdapter() != null && welcome.findViewById(R.id.titleTv) != null);
        assertEquals(pages.size(), pager.getAdapter().getCount());
        // The indicator must hold one child per page.
        assertEquals(pages.size(), ((android.view.ViewGroup) welcome.findViewById(R.id.indicator)).getChildCount());
        assertEquals(pages.get(0).getTitle(), ((TextView) welcome.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(pages.get(0).getDescription(), ((TextView) welcome.findViewById(R.id.descriptionTv)).getText().toString());
        welcome.findViewById(R.id.startBtn).performClick();
        follow(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());
        // skip leads on the same way; with a saved user that is the main screen
        signIn(newPhone());
        // With a user now saved, a Welcome started directly must lead to Main when skip is tapped.
        WelcomeActivity again = start(new Intent(app, WelcomeActivity.class));
        again.findViewById(R.id.skipTv).performClick();
        follow(again, MainActivity.class);
    }

    @Test
    public void welcomePageComesBackAfterRotation() {
        // setup runs the activity up to resumed; recreate then rebuilds it as a configuration
        // change would, and the title must be the same afterwards.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitUntil("welcome pages", () -> controller.get().findViewById(R.id.titleTv) != null);
        String title = ((TextView) controller.get().findViewById(R.id.titleTv)).getText().toString();
        controller.recreate();
        waitUntil("welcome pages again", () -> controller.get().findViewById(R.id.titleTv) != null);
        assertEquals(title, ((TextView) controller.get().findViewById(R.id.titleTv)).getText().toString());
    }
}
