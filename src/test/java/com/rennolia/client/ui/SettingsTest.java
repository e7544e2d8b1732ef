/*
 * Drives a signed-in app through its side-menu pages under Robolectric and checks them against the
 * test backend: the language choice in Settings, the contact links, the About and Terms web pages,
 * the Contact Us form and the not-supported-area screen. Most tests start with signedInMain, which
 * saves a user and reaches MainActivity. They then call open, which taps a drawer item and returns
 * the OtherActivity whose FRAGMENT extra names the page shown. The main field is shared by these
 * helpers and is replaced after each relaunch, so open always taps on the newest main screen.
 */
package com.rennolia.client.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rennolia.client.AppTestBase;
import com.rennolia.client.R;
import com.rennolia.client.helper.cons;
import com.rennolia.client.ui.A_NotSupportedArea.NotSupportedArea;
import com.rennolia.client.ui.A_login.LoginActivity;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.A_other.OtherActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    /**
     * Set by signedInMain or by a relaunch and read by open, so it must be assigned before any
     * page is opened.
     */
    private MainActivity main;

    /**
     * Taps a drawer item on the current main screen, takes the OtherActivity it started, and fails
     * the test unless its FRAGMENT extra equals the expected page name, such as "Settings" or
     * "ContactUs".
     */
    private OtherActivity open(int drawerItem, String fragment) {
        main.findViewById(drawerItem).performClick();
        OtherActivity other = follow(main, OtherActivity.class);
        assertEquals(fragment, other.getIntent().getStringExtra("FRAGMENT"));
        return other;
    }

    private void signedInMain() {
        signIn(newPhone());
        main = follow(launch(), MainActivity.class);
    }

    /**
     * A view counts as marked only when its background was inflated from
     * bg_req_focus_lang_selected; a view with no background is unmarked instead of failing on
     * null.
     */
    private static boolean marked(Activity a, int id) {
        View v = a.findViewById(id);
        return v.getBackground() != null && shadowOf(v.getBackground()).getCreatedFromResId() == R.drawable.bg_req_focus_lang_selected;
    }

    /**
     * Gives an empty string when no language has been saved yet.
     */
    private String language() {
        return app.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE).getString(cons.language, "");
    }

    /** The first product on Home: its name comes from the server in the Accept-Language the app sent. */
    private String firstProduct() {
        RecyclerView products = main.findViewById(R.id.RVProducts);
        // Products arrive asynchronously, so without this wait getChildAt(0) could still be null.
        waitUntil("home products", () -> products.getChildCount() > 0);
        return ((TextView) products.getChildAt(0).findViewById(R.id.titleTv)).getText().toString();
    }

    /**
     * Round trip from English to Arabic and back: each choice must be saved and must close
     * Settings. Only the next launch shows it, in both the bundled strings and the product name
     * the server sends back.
     */
    @Test
    public void settingsMarksTheLanguageAndTheNextStartUsesTheChoice() {
        signedInMain();
        assertEquals("Still water 330 ml x 40", firstProduct());
        OtherActivity settings = open(R.id.settingsTv, "Settings");
        assertTrue(marked(settings, R.id.englishTv) && !marked(settings, R.id.arabicTv));
        settings.findViewById(R.id.arabicTv).performClick();
        assertEquals(cons.AR, language());
        assertTrue(settings.isFinishing());

        // A fresh launch is needed because the old main screen keeps the configuration it was
        // created with.
        main = follow(launch(), MainActivity.class);
        assertEquals("ar", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("إعادة التعبئة", main.getString(R.string.refill));
        assertEquals("الرئيسية", ((TextView) main.findViewById(R.id.homeTv)).getText().toString());
        assertEquals("مياه 330 مل × 40", firstProduct());
        settings = open(R.id.settingsTv, "Settings");
        assertTrue(marked(settings, R.id.arabicTv) && !marked(settings, R.id.englishTv));
        settings.findViewById(R.id.englishTv).performClick();
        assertEquals(cons.EN, language());
        assertTrue(settings.isFinishing());

        main = follow(launch(), MainActivity.class);
        assertEquals("Refill", main.getString(R.string.refill));
        assertEquals("Still water 330 ml x 40", firstProduct());
    }

    /**
     * While offline, the link buttons must open nothing outside the app. Once online and the
     * contact options have loaded, each button must open its own target.
     */
    @Test
    public void contactLinksOpenOnlyOnceArrived() {
        signedInMain();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network info can be restored after the offline half.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OtherActivity offline = open(R.id.settingsTv, "Settings");
        // The first three ids line up by index with urls below; emailLayout is last and is checked
        // on its own.
        int[] links = {R.id.facebookBtn, R.id.twitterBtn, R.id.instaBtn, R.id.emailLayout};
        for (int id : links) offline.findViewById(id).performClick();
        // Drains every started intent; each must name an explicit component, so an implicit VIEW
        // or SEND intent fails the test.
        for (Intent next; (next = shadowOf(offline).getNextStartedActivity()) != null; )
            assertNotNull(next.getComponent());   // only the app's own screens, no link

        shadowOf(connectivity).setActiveNetworkInfo(online);
        OtherActivity settings = open(R.id.settingsTv, "Settings");
        TextView email = settings.findViewById(R.id.emailTv);
        // The email text is filled only after the server's contact options arrive, so it marks the
        // point from which the links can open.
        waitUntil("contact options", () -> email.getText().length() > 0);
        String[] urls = {"https://facebook.example/water", "https://twitter.example/water", "https://instagram.example/water"};
        for (int i = 0; i < 3; i++) {
            settings.findViewById(links[i]).performClick();
            Intent view = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
        settings.findViewById(R.id.emailLayout).performClick();
        // The started intent carries the real send intent in EXTRA_INTENT, as a chooser does, so
        // the action and address are read from that inner intent.
        Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{"support@water.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void aboutUsShowsPageTwo() {
        signedInMain();
        WebView web = open(R.id.aboutTv, "AboutUs").findViewById(R.id.webView);
        waitUntil("about page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<h3>About us</h3><p>We deliver water, gallons and refills.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void termsFromLoginShowPageOne() {
        // Clearing the first-launch flag makes the launch lead to Login rather than Welcome.
        app.getSharedPreferences(cons.SH_IsFirstTime, Context.MODE_PRIVATE).edit().putBoolean(cons.isFirstTime, false).apply();
        LoginActivity login = follow(launch(), LoginActivity.class);
        login.findViewById(R.id.termsTv).performClick();
        // The web view may not exist until the terms page is shown, so both its presence and its
        // loaded data are polled.
        waitUntil("terms page", () -> login.findViewById(R.id.webView) != null
                && shadowOf((WebView) login.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        WebView web = login.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>Terms</h3>"));
    }

    @Test
    public void contactUsSendsTheComplaintAndCloses() {
        // The number gets 966 right after its leading 5, so the phone-field check below catches
        // code that strips 966 from inside a number and not only from its front.
        signIn("5966" + newPhone().substring(4));   // 966 inside the number stays
        main = follow(launch(), MainActivity.class);
        OtherActivity contact = open(R.id.contactTv, "ContactUs");
        String phone = app.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE).getString(cons.phone_number, "");
        // The phone field is prefilled with the saved number minus its first three characters.
        assertEquals(phone.substring(3), ((EditText) contact.findViewById(R.id.phoneEt)).getText().toString());
        ((EditText) contact.findViewById(R.id.fullNameEt)).setText("Huda");
        ((EditText) contact.findViewById(R.id.emailEt)).setText("huda@mail.example");
        ((EditText) contact.findViewById(R.id.msgEt)).setText("The gallon leaks");
        contact.findViewById(R.id.sendBtn).performClick();
        // Sending is asynchronous; the screen finishes only after the server accepts the
        // complaint.
        waitUntil("sent", contact::isFinishing);
        assertEquals("Thank you, your message was sent", ShadowToast.getTextOfLatestToast());
        // The complaint is picked out by the saved phone number because the backend list may hold
        // others; get() fails the test when none matches.
        JsonObject sent = backend.complaints().stream().filter(c -> c.get("phone_number").getAsString().equals(phone)).findFirst().get();
        for (String[] kv : new String[][]{{"details", "The gallon leaks"}, {"full_name", "Huda"}, {"email", "huda@mail.example"}})
            assertEquals(kv[1], sent.get(kv[0]).getAsString());
    }

    /**
     * Each row of cases gives the message, name, phone and email to enter. marked gives the index
     * of the field that must carry the error, and message gives that error's text. For example,
     * row 3 enters an eight-digit phone and expects wrong_phone on the phone field, and row 4
     * enters a number starting with 4 and expects must_start_by5.
     */
    @Test
    public void contactUsStopsAtEmptyOrWrongFields() {
        signedInMain();
        OtherActivity contact = open(R.id.contactTv, "ContactUs");
        EditText msg = contact.findViewById(R.id.msgEt), name = contact.findViewById(R.id.fullNameEt),
                phone = contact.findViewById(R.id.phoneEt), email = contact.findViewById(R.id.emailEt);
        EditText[] fields = {msg, name, phone, email};
        String[][] cases = {{" ", "Huda", "512345678", "a@b.c"}, {"Hi", " ", "512345678", "a@b.c"}, {"Hi", "Huda", "", "a@b.c"},
                {"Hi", "Huda", "51234567", "a@b.c"}, {"Hi", "Huda", "412345678", "a@b.c"}, {"Hi", "Huda", "512345678", " "}};
        int[] marked = {0, 1, 2, 2, 2, 3};
        int[] message = {R.string.empty, R.string.empty, R.string.empty, R.string.wrong_phone, R.string.must_start_by5, R.string.empty};
        int before = backend.complaints().size();
        for (int i = 0; i < cases.length; i++) {
            // Errors are cleared before each click so that a leftover error from the previous row
            // cannot satisfy this row's check.
            for (int f = 0; f < 4; f++) { fields[f].setText(cases[i][f]); fields[f].setError(null); }
            contact.findViewById(R.id.sendBtn).performClick();
            assertEquals("case " + i, contact.getString(message[i]), String.valueOf(fields[marked[i]].getError()));
        }
        waitUntil("idle", () -> true);
        // After all six rejected sends the screen must still be open and the backend count
        // unchanged, so no row reached the server.
        assertFalse(contact.isFinishing());
        assertEquals(before, backend.complaints().size());
    }

    @Test
    public void notSupportedAreaIsRegisteredAndShowsItsPanel() {
        Intent intent = new Intent(app, NotSupportedArea.class);
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        Activity area = start(intent);
        TextView error = area.findViewById(R.id.errorTv);
        assertTrue(area.findViewById(R.id.linearNoData).isShown() && error.isShown() && error.getText().length() > 0);
    }
}
