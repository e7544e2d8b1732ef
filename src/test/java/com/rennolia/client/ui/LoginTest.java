/*
 * Robolectric tests of the phone login flow in LoginActivity: form validation, the
 * verification-code bottom sheet and its resend countdown, guest entry, and the terms page. They
 * also check what is saved in the user-data preferences and on the server. The PlaceGeocoder
 * shadow is active for the whole class and makes every Geocoder return the addresses in its static
 * list. The @Before method fills that list with one address and marks the app as past its first
 * launch. NoToken replaces FirebaseMessaging's token for one test. Each test starts at the
 * launcher, follows to the login form, submits a number and follows the activities that open.
 */
package com.rennolia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rennolia.client.AppTestBase;
import com.rennolia.client.R;
import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.user.UserModel;
import com.rennolia.client.ui.A_login.LoginActivity;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.login.Login;
import com.rennolia.client.ui.terms.Terms;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

@Config(shadows = LoginTest.PlaceGeocoder.class)
public class LoginTest extends AppTestBase {

    /** Android's Geocoder with the answer a run gives it: every new Geocoder finds {@link #found}. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * The list is shared by every Geocoder instance; tests replace it rather than edit it, and
         * an empty list means no address is found.
         */
        static List<Address> found = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() { return true; }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // At most maxResults addresses are returned. For example, maxResults 1 with one stored
            // address gives one address, and an empty list gives an empty result.
            return found.subList(0, Math.min(maxResults, found.size()));
        }
    }

    /** Messaging with no token to give, as when its service can't be reached. */
    @Implements(FirebaseMessaging.class)
    public static class NoToken {
        @Implementation
        protected Task<String> getToken() { return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE")); }
    }

    private LoginActivity login;

    @Before
    public void address() {
        Address a = new Address(Locale.ENGLISH);
        a.setAddressLine(0, "King Fahd Rd, Riyadh");
        a.setLocality("Olaya");
        PlaceGeocoder.found = new ArrayList<>(List.of(a));
        // isFirstTime false makes the launch go on to the login form rather than a first-launch
        // screen.
        app.getSharedPreferences(cons.SH_IsFirstTime, Context.MODE_PRIVATE).edit().putBoolean(cons.isFirstTime, false).apply();
    }

    /** From the launcher (not a first launch, no saved user) to the login form. */
    private void openLogin() {
        login = follow(launch(), LoginActivity.class);
    }

    private void submit(String phone) {
        ((EditText) login.findViewById(R.id.phoneEt)).setText(phone);
        login.findViewById(R.id.loginBtn).performClick();
    }

    private BottomSheetDialog codeSheet() {
        Dialog[] sheet = new Dialog[1];
        // The dialog that passed the check is stored as it is read and then returned. A loading
        // dialog shown first is not a BottomSheetDialog, so it is waited past.
        waitUntil("verification sheet", () -> (sheet[0] = ShadowDialog.getLatestDialog()) instanceof BottomSheetDialog && sheet[0].isShowing());
        return (BottomSheetDialog) sheet[0];
    }

    private void confirm(BottomSheetDialog sheet, String code) {
        ((EditText) sheet.findViewById(R.id.confCode_pinView)).setText(code);
        sheet.findViewById(R.id.confCodeBtn).performClick();
    }

    private SharedPreferences userData() {
        return app.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
    }

    @Test
    public void newNumberVerifiesWithCodeAndOpensMain() throws Exception {
        // A handler on the root java.util.logging logger records every message, kept in a
        // thread-safe list because records may be published from other threads.
        List<String> logged = new CopyOnWriteArrayList<>();
        Handler keep = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        };
        Logger.getLogger("").addHandler(keep);
        openLogin();
        String phone = newPhone();
        submit(phone);
        BottomSheetDialog sheet = codeSheet();
        String code = backend.verifyCode(phone);
        confirm(sheet, code);
        follow(login, MainActivity.class);
        assertFalse(sheet.isShowing());
        Logger.getLogger("").removeHandler(keep);
        // the calls are logged without their bodies: the code is not in the log
        assertFalse(logged.isEmpty());
        for (String line : logged) assertFalse(line, line.contains(code));
        // The saved number is the country code followed by the entered digits. The address is
        // stored as locality, a comma, then the address line, taken from the geocoder's single
        // address.
        assertEquals(cons.country_code + phone, userData().getString(cons.phone_number, ""));
        assertEquals("Olaya,King Fahd Rd, Riyadh", userData().getString(cons.address, ""));
        // create_login carried the device position and the messaging token
        UserModel saved = API_Client.getINSTANCE().getProfile(new MyHeaders().get_token_lang(app)).blockingGet().getItems();
        assertEquals(userData().getString(cons._id, "-"), saved.getId());
        assertEquals(24.7136, saved.getLat(), 1e-9);
        assertEquals(46.6753, saved.getLng(), 1e-9);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), saved.getFcmToken());
    }

    @Test
    public void countdownResendAndWrongCode() {
        openLogin();
        String phone = newPhone();
        submit(phone);
        BottomSheetDialog sheet = codeSheet();
        View resend = sheet.findViewById(R.id.linearResend);
        TextView counter = sheet.findViewById(R.id.counterTv);
        // Right after the code is sent, the resend link is hidden and the login button is
        // disabled.
        assertEquals(View.GONE, resend.getVisibility());
        assertFalse(login.findViewById(R.id.loginBtn).isEnabled());
        // At 25 s the counter is still above 00 and resend stays hidden. Six seconds more (31 s in
        // all) reaches 00, shows resend and enables login, so the countdown ends between 25 s and
        // 31 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals(View.GONE, resend.getVisibility());
        assertFalse("00".equals(counter.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("00", counter.getText().toString());
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertTrue(login.findViewById(R.id.loginBtn).isEnabled());

        sheet.findViewById(R.id.resendCodeTv).performClick();
        waitUntil("countdown restarted", () -> resend.getVisibility() == View.GONE);
        assertFalse(login.findViewById(R.id.loginBtn).isEnabled());
        // After a resend, 29 s later resend is still hidden, showing the countdown started over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(View.GONE, resend.getVisibility());

        String code = backend.verifyCode(phone);
        // Only the first digit changes, so the result always differs: a leading 1 becomes 2 and
        // anything else becomes 1, e.g. 1234 gives 2234 and 5678 gives 1678.
        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        confirm(sheet, wrong);
        waitUntil("wrong code refused", () -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sheet.isShowing());
        // A refused code stores no user id and keeps the sheet open, so the right code can be
        // entered next.
        assertEquals("", userData().getString(cons._id, ""));
        confirm(sheet, code);
        follow(login, MainActivity.class);
    }

    @Test
    public void phoneAndPositionChecksStopTheRequest() {
        PlaceGeocoder.found = new ArrayList<>();   // no address for the position
        openLogin();
        EditText phoneEt = login.findViewById(R.id.phoneEt);
        // Each check sets its own error on phoneEt: an empty field gives empty, 8 digits give
        // wrong_phone, and 9 digits starting with 6 give must_start_by5.
        submit("");
        assertEquals(app.getString(R.string.empty), String.valueOf(phoneEt.getError()));
        submit("51234567");
        assertEquals(app.getString(R.string.wrong_phone), String.valueOf(phoneEt.getError()));
        submit("612345678");
        assertEquals(app.getString(R.string.must_start_by5), String.valueOf(phoneEt.getError()));
        String phone = newPhone();
        // A valid number with no address for the position stops at the wait toast: no dialog opens
        // and the backend holds no code for the number.
        submit(phone);
        assertEquals(app.getString(R.string.please_wait_until_get_you_location), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(backend.verifyCode(phone));
    }

    @Test
    @Config(shadows = NoToken.class)
    public void noMessagingTokenClosesTheLoadingPopup() {
        openLogin();
        submit(newPhone());
        // idle runs the failed token task's callback, after which the loading dialog must be
        // hidden and the generic error toast shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the loading popup stays", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.something_wrong_try_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifiedNumberOpensMainWithoutSheet() {
        String phone = newPhone();
        UserModel user = signIn(phone);
        // Clearing user data forgets the account locally but keeps it on the server. Login with
        // this already verified number then opens Main at once, restores the same _id and asks for
        // no code.
        userData().edit().clear().apply();
        openLogin();
        submit(phone);
        follow(login, MainActivity.class);
        assertEquals(user.getId(), userData().getString(cons._id, ""));
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertNull(backend.verifyCode(phone));
    }

    @Test
    public void guestSavesTokenAndOpensMain() {
        openLogin();
        login.findViewById(R.id.guestTv).performClick();
        follow(login, MainActivity.class);
        // A guest is flagged in user data and gets a token but no user id.
        assertTrue(userData().getBoolean(cons.isGuest, false));
        assertFalse(userData().getString(cons.token, "").isEmpty());
        assertEquals("", userData().getString(cons._id, ""));
    }

    @Test
    public void termsShowOverLoginAndBackReturns() {
        openLogin();
        login.findViewById(R.id.termsTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.LoginContainer) instanceof Terms);
        // Terms is added with one back-stack entry, so backBtn pops back to Login in the same
        // container.
        assertEquals(1, login.getSupportFragmentManager().getBackStackEntryCount());
        // The terms content is fetched straight from the API and must equal the data the WebView
        // loaded.
        String terms = API_Client.getINSTANCE().getStaticData(new MyHeaders().get_lang(app)).blockingGet().getItems().get(0).getContent();
        WebView web = login.findViewById(R.id.webView);
        waitUntil("terms page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(terms, shadowOf(web).getLastLoadDataWithBaseURL().data);
        login.findViewById(R.id.backBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.LoginContainer) instanceof Login);
    }
}
