/*
 * Robolectric tests that drive the profile screen, the edit-profile form and the address book
 * through the real UI, starting from the main activity. Each test signs in a fresh phone number
 * and, where needed, seeds server data through API_Client before opening any screen. Screens are
 * reached through profile() and open(), which click a view and check which fragment the started
 * OtherActivity was asked to show. Asynchronous loads are awaited with waitUntil on visible text
 * or on an activity finishing. Results are checked on screen, in the SharedPreferences named by
 * cons.SH_UserData, and by reading the profile back from the API.
 */
package com.rennolia.client.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.rennolia.client.AppTestBase;
import com.rennolia.client.R;
import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.user.UserModel;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.A_map.MapAddAddress;
import com.rennolia.client.ui.A_map.MapSelectLocation;
import com.rennolia.client.ui.A_other.OtherActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Installs the Streets shadow from OrderSteps; the address assertions below expect text of the
 * form "Riyadh,Street <latitude>", so a tap at latitude 21.5 is expected to read "Riyadh,Street
 * 21.5".
 */
@Config(shadows = OrderSteps.Streets.class)
public class ProfileTest extends AppTestBase {

    /**
     * Set by profile() and read by open(), so open() only works once profile() has run in the same
     * test.
     */
    private MainActivity main;

    /**
     * Always follows from main, whichever activity holds the button, and asserts the FRAGMENT
     * extra that selects the screen OtherActivity shows.
     */
    private OtherActivity open(View button, String fragment) {
        button.performClick();
        OtherActivity other = follow(main, OtherActivity.class);
        assertEquals(fragment, other.getIntent().getStringExtra("FRAGMENT"));
        return other;
    }

    /**
     * Launches the app, opens the Profile screen from MainActivity and blocks until the phone
     * field has text, so callers read the loaded profile rather than empty views.
     */
    private OtherActivity profile() {
        main = follow(launch(), MainActivity.class);
        OtherActivity profile = open(main.findViewById(R.id.profileTv), "Profile");
        TextView phone = profile.findViewById(R.id.phoneTv);
        waitUntil("profile", () -> phone.getText().length() > 0);
        return profile;
    }

    /**
     * A missing key yields "", so a value that was never stored fails by mismatch rather than with
     * a NullPointerException.
     */
    private String pref(String key) {
        return app.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE).getString(key, "");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getMapAsync hands the GoogleMap to a callback; the one-element array lets the lambda store
     * it, and waitUntil polls until it arrives before the click is simulated at the given point.
     */
    private static void tapMap(Activity a, LatLng at) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitUntil("map", () -> map[0] != null);
        map[0].performMapClick(at);
    }

    /**
     * Sets the signed-in user's name and email straight through the API as text/plain multipart
     * parts, with null as the third argument, and returns the updated user; it seeds known values
     * before the UI is opened.
     */
    private UserModel edit(String name, String email) {
        HashMap<String, RequestBody> f = new HashMap<>();
        f.put("full_name", RequestBody.create(MediaType.parse("text/plain"), name));
        f.put("email", RequestBody.create(MediaType.parse("text/plain"), email));
        return API_Client.getINSTANCE().editProfile(new MyHeaders().get_token_lang(app), f, null).blockingGet().getItems();
    }

    @Test
    public void profileShowsUserAndOpensEditAndAddresses() {
        String phone = newPhone();
        UserModel user = signIn(phone);
        edit("Huda Saleh", "huda@mail.example");
        HashMap<String, Object> fav = new HashMap<>();
        fav.put("product_id", "prd01");
        // One favourite is added and no order is placed, so the counters are expected to read 1
        // and 0.
        API_Client.getINSTANCE().addToFavorite(new MyHeaders().get_token_lang(app), fav).blockingGet();
        OtherActivity profile = profile();
        // The six texts are joined in this order with '|' so that a single assertion reports every
        // value; the phone is expected with 966 in front of the entered number.
        int[] shown = {R.id.usernameTv, R.id.emailTv, R.id.phoneTv, R.id.addressTv, R.id.numFavTv, R.id.numOrdersTv};
        StringBuilder b = new StringBuilder();
        for (int id : shown) b.append(text(profile, id)).append('|');
        assertEquals("Huda Saleh|huda@mail.example|966" + phone + "|Riyadh|1|0|", b.toString());
        // Opening the profile must also have stored the name, the email and the token that signIn
        // returned.
        assertEquals("Huda Saleh|huda@mail.example|" + user.getToken(), pref(cons.full_name) + "|" + pref(cons.email) + "|" + pref(cons.token));
        open(profile.findViewById(R.id.editProfileBtn), "EditProfile");
        open(profile.findViewById(R.id.linearAddNewAddress), "AddressBook");
    }

    @Test
    public void editProfileSendsFieldsPlaceAndImage() throws Exception {
        // substring(4) drops the first four characters and "5966" takes their place, so the length
        // is kept and the number starts with 5.
        String phone = "5966" + newPhone().substring(4);   // 966 inside the number stays
        signIn(phone);
        edit("Huda", "huda@mail.example");
        OtherActivity profile = profile();
        OtherActivity edit = open(profile.findViewById(R.id.editProfileBtn), "EditProfile");
        EditText name = edit.findViewById(R.id.nameEt);
        // Waits for the form to be filled from the profile before reading any field.
        waitUntil("edit fields", () -> name.getText().toString().equals("Huda"));
        // Unlike the profile screen, the phone field holds the number exactly as signed in, with
        // no prefix.
        assertEquals("huda@mail.example|" + phone, text(edit, R.id.emailEt) + "|" + text(edit, R.id.phoneEt));
        edit.findViewById(R.id.locationBtn).performClick();
        MapSelectLocation map = follow(edit, MapSelectLocation.class);
        tapMap(map, new LatLng(21.5, 39.2));
        map.findViewById(R.id.confirmBtn).performClick();
        // Confirming must close the map screen and hand the resolved address back to the form.
        assertTrue(map.isFinishing());
        assertEquals("Riyadh,Street 21.5", text(edit, R.id.addressEt));

        edit.findViewById(R.id.userImg).performClick();
        // Tapping the image must start an ACTION_PICK on the external images URI for a result;
        // receiveResult then answers it as a gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri uri = galleryImage();
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        name.setText("Huda Ali");
        edit.findViewById(R.id.saveBtn).performClick();
        // Saving must refresh the profile screen that is still open and close the edit screen.
        waitUntil("profile refreshed", () -> text(profile, R.id.usernameTv).equals("Huda Ali"));
        assertTrue(edit.isFinishing());
        // The server copy must carry the picked latitude, the resolved address and an uploaded
        // image path, and the stored preference image must equal it.
        UserModel user = API_Client.getINSTANCE().getProfile(new MyHeaders().get_token_lang(app)).blockingGet().getItems();
        assertEquals(21.5, user.getLat(), 1e-9);
        assertEquals("Riyadh,Street 21.5", user.getAddress());
        assertTrue(user.getImage(), user.getImage().contains("/uploads/"));
        assertEquals(user.getImage(), pref(cons.image));
    }

    /** A picture in the device's media store (Robolectric's), as the gallery picker returns it. */
    private Uri galleryImage() throws Exception {
        // Inserting a row gives a content URI; its DATA column names a file path, and the Base64
        // constant is written there as bytes so anything resolving the URI to a file finds real
        // content.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "face.png");
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            // Parent directories are created first so the write below does not fail.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNYceMDAAScAnHy1IRKAAAAAElFTkSuQmCC"));
        }
        return uri;
    }

    @Test
    public void editProfileStopsAtBadFieldsAndAsksForTheGallery() {
        signIn(newPhone());
        edit("Huda", "huda@mail.example");
        OtherActivity edit = open(profile().findViewById(R.id.editProfileBtn), "EditProfile");
        EditText name = edit.findViewById(R.id.nameEt), email = edit.findViewById(R.id.emailEt), phone = edit.findViewById(R.id.phoneEt);
        waitUntil("edit fields", () -> name.getText().toString().equals("Huda"));
        // Each row holds name, email and phone: the first three each blank one field, the fourth
        // has eight digits and the fifth starts with 4; stopsAt pairs with them index by index.
        String[][] cases = {{"", "a@b.c", "512345678"}, {"Changed", "", "512345678"}, {"Changed", "a@b.c", ""},
                {"Changed", "a@b.c", "51234567"}, {"Changed", "a@b.c", "412345678"}};
        int[] stopsAt = {R.string.empty, R.string.empty, R.string.empty, R.string.wrong_phone, R.string.must_start_by5};
        for (int i = 0; i < cases.length; i++) {
            EditText[] fields = {name, email, phone};
            // Errors are cleared before every save so that an error left from the previous case
            // cannot satisfy the assertion.
            for (int f = 0; f < 3; f++) { fields[f].setText(cases[i][f]); fields[f].setError(null); }
            edit.findViewById(R.id.saveBtn).performClick();
            // Math.min(i, 2) picks the marked field: cases 0 to 2 mark the blank name, email or
            // phone, and cases 3 and 4 both map to index 2, the phone.
            EditText marked = fields[Math.min(i, 2)];
            assertEquals("case " + i, edit.getString(stopsAt[i]), String.valueOf(marked.getError()));
        }
        waitUntil("idle", () -> true);
        assertFalse(edit.isFinishing());
        // The server name is still "Huda", so none of the five refused saves reached the API, and
        // the form stayed open.
        assertEquals("Huda", API_Client.getINSTANCE().getProfile(new MyHeaders().get_token_lang(app)).blockingGet().getItems().getFullName());

        // With storage permission denied, a tap on the image must request READ_EXTERNAL_STORAGE,
        // and the loop drains every started intent to prove that no ACTION_PICK was among them.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.findViewById(R.id.userImg).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, shadowOf(edit).getLastRequestedPermission().requestedPermissions);
        for (Intent next; (next = shadowOf(edit).getNextStartedActivity()) != null; )
            assertNotEquals(Intent.ACTION_PICK, next.getAction());
    }

    @Test
    public void addressBookAddsEditsMarksAndDeletes() {
        signIn(newPhone());
        OtherActivity profile = profile();
        OtherActivity book = open(profile.findViewById(R.id.linearAddNewAddress), "AddressBook");
        RecyclerView rv = book.findViewById(R.id.RV);
        // Both addresses are saved at the same point; the first one saved is expected to carry the
        // default mark.
        for (String title : new String[]{"Home", "Work"}) {
            book.findViewById(R.id.addNewAddressBtn).performClick();
            saveAddress(follow(book, MapAddAddress.class), title, new LatLng(21.4, 39.1));
        }
        waitUntil("two addresses", () -> rows(rv).equals("Home|Riyadh,Street 21.4|default Work|Riyadh,Street 21.4|"));

        rv.getChildAt(1).findViewById(R.id.editAddressBtn).performClick();
        MapAddAddress edit = follow(book, MapAddAddress.class);
        // Editing row 1 must hand the map screen that address's stored latitude.
        assertEquals(21.4, edit.getIntent().getDoubleExtra("lat", 0), 1e-9);
        // Saving with a new title and point updates that row in place instead of adding a third.
        saveAddress(edit, "Office", new LatLng(21.6, 39.3));
        waitUntil("edited", () -> rows(rv).equals("Home|Riyadh,Street 21.4|default Office|Riyadh,Street 21.6|"));

        // Tapping the mark on row 1 must move the default there and clear it from row 0.
        rv.getChildAt(1).findViewById(R.id.defaultAddressImg).performClick();
        waitUntil("default moved", () -> rows(rv).equals("Home|Riyadh,Street 21.4| Office|Riyadh,Street 21.6|default"));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the delete must leave the list unchanged; the saved NetworkInfo
        // is put back so that the second delete goes through and removes Home.
        shadowOf(cm).setActiveNetworkInfo(null);
        rv.getChildAt(0).findViewById(R.id.deleteAddressBtn).performClick();   // offline: nothing is deleted
        shadowOf(cm).setActiveNetworkInfo(network);
        assertEquals("Home|Riyadh,Street 21.4| Office|Riyadh,Street 21.6|default", rows(rv));
        rv.getChildAt(0).findViewById(R.id.deleteAddressBtn).performClick();
        waitUntil("deleted", () -> rows(rv).equals("Office|Riyadh,Street 21.6|default"));
    }

    /**
     * Taps the point, sets the title and saves, then waits until the map screen finishes, which is
     * the sign that the save completed.
     */
    private static void saveAddress(MapAddAddress map, String title, LatLng at) {
        tapMap(map, at);
        ((EditText) map.findViewById(R.id.titleEt)).setText(title);
        map.findViewById(R.id.saveBtn).performClick();
        waitUntil("saved " + title, map::isFinishing);
    }

    /** The rows as shown: title|address|default-mark, space-separated. */
    private static String rows(RecyclerView rv) {
        // Only child views laid out in the RecyclerView are read, so e.g. two rows give
        // "Home|Riyadh,Street 21.4|default Work|Riyadh,Street 21.4|".
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            b.append(i > 0 ? " " : "").append(((TextView) row.findViewById(R.id.titleTv)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.addressTv)).getText()).append('|')
                    .append(row.findViewById(R.id.defaultTv).getVisibility() == View.VISIBLE ? "default" : "");
        }
        return b.toString();
    }
}
