/*
 * Drives the main screen end to end under Robolectric against the test backend: drawer, bottom
 * bar, home catalogue, cart badge, favourites, logout and the guest path. Four static helpers
 * carry most steps. main() follows the launch into MainActivity and waits for the product grid;
 * click() presses a view, drains the main looper and takes the intent that click started. row()
 * returns a laid-out RecyclerView row, and favourites() reads the server's list through the app's
 * own API client. Each test signs in or picks guest first, then reaches MainActivity from
 * launch(), so later checks see data loaded for that user.
 */
package com.rennolia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rennolia.client.AppTestBase;
import com.rennolia.client.R;
import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.AppConstants;
import com.rennolia.client.helper.cons;
import com.rennolia.client.ui.A_login.LoginActivity;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.A_other.OtherActivity;
import com.rennolia.client.ui.about_us.AboutUs;
import com.rennolia.client.ui.contact_us.ContactUs;
import com.rennolia.client.ui.favorites.Favorites;
import com.rennolia.client.ui.home.Home;
import com.rennolia.client.ui.home.RefillProductsAdapter;
import com.rennolia.client.ui.messages.Messages;
import com.rennolia.client.ui.notifications.Notifications;
import com.rennolia.client.ui.orders.Orders;
import com.rennolia.client.ui.profile.Profile;
import com.rennolia.client.ui.settings.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class MainTest extends AppTestBase {

    /** Splash opens Main for the stored user (or guest); waits for Home's grid. */
    static MainActivity main(Activity splashOrLogin) {
        MainActivity main = follow(splashOrLogin, MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.RVProducts);
        // A non-empty adapter is the readiness signal, so callers find Home's first load done; a
        // grid that never fills fails the wait instead of returning early.
        waitUntil("home products", () -> grid.getAdapter().getItemCount() > 0);
        return main;
    }

    /** Clicks a view and returns the intent its activity started (null when none). */
    static Intent click(Activity from, View view) {
        view.performClick();
        // Idling the main looper lets work posted by the click run before the started-activity
        // queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call sees only what was started since the last one. Null means no activity was started,
        // which tests use to show that a dialog or toast answered instead.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The row at a position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        // 100 ms of simulated time lets pending layout passes run before the holder lookup. A row
        // off screen has no holder, so the list scrolls to it and idles again; if even that yields
        // none, the assert fails naming the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The product ids of the signed-in user's favourites, as the server holds them. */
    static List<String> favourites(Context context) {
        // Reads page 0 with up to 50 entries, blocking on the single, so a favourite beyond the
        // fiftieth would not be seen. Each item's nested product id is kept, so callers compare
        // against ids such as "prd03".
        return API_Client.getINSTANCE().getFavorites(new MyHeaders().getAll(context), 0, 50).blockingGet().getItems()
                .stream().map(f -> f.getProductId().getId()).collect(Collectors.toList());
    }

    @Test
    public void drawerBottomBarSearchRefillAndLogout() {
        signIn(newPhone());
        MainActivity main = main(launch());
        main.findViewById(R.id.menuBtn).performClick();
        // The DrawerLayout is reached as the parent of the main content view, not by an id of its
        // own.
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.view_main).getParent();
        for (int k = 0; k < 60; k++) {   // the slide runs in draw passes, which the host has none of
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll is called by hand after each 16 ms step so the slide advances; 60
            // steps give about 960 ms of simulated time.
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The three arrays are parallel. Clicking entries[k] must open OtherActivity with FRAGMENT
        // names[k], and starting that intent must place an instance of screens[k] in
        // OtherContainer. A new drawer entry needs all three extended at the same index.
        int[] entries = {R.id.profileTv, R.id.chatsTv, R.id.notificationTv, R.id.favoritesTv, R.id.settingsTv, R.id.aboutTv, R.id.contactTv};
        String[] names = {"Profile", "Chats", "Notifications", "Favorites", "Settings", "AboutUs", "ContactUs"};
        Class<?>[] screens = {Profile.class, Messages.class, Notifications.class, Favorites.class, Settings.class, AboutUs.class, ContactUs.class};
        for (int k = 0; k < entries.length; k++) {
            Intent intent = click(main, main.findViewById(entries[k]));
            assertEquals(OtherActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(names[k], intent.getStringExtra("FRAGMENT"));
            FragmentActivity other = start(intent);
            assertTrue(names[k], screens[k].isInstance(other.getSupportFragmentManager().findFragmentById(R.id.OtherContainer)));
        }
        // Only the FRAGMENT extra is checked for these three; their screens are not started.
        // refillFAB and refillTv both lead to the refill order screen.
        assertEquals("Search", click(main, main.findViewById(R.id.searchBtn)).getStringExtra("FRAGMENT"));
        assertEquals("OrderCreateRefill", click(main, main.findViewById(R.id.refillFAB)).getStringExtra("FRAGMENT"));
        assertEquals("OrderCreateRefill", click(main, main.findViewById(R.id.refillTv)).getStringExtra("FRAGMENT"));

        TextView home = main.findViewById(R.id.homeTv), orders = main.findViewById(R.id.ordersTv);
        // The bottom bar swaps fragments in mainContainer without starting an activity. It marks
        // the selected tab with a bottom compound drawable (index 3 of the relative drawables),
        // which the other tab loses.
        click(main, orders);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof Orders);
        assertNotNull(orders.getCompoundDrawablesRelative()[3]);
        assertNull(home.getCompoundDrawablesRelative()[3]);
        click(main, home);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof Home);
        assertNotNull(home.getCompoundDrawablesRelative()[3]);
        assertNull(orders.getCompoundDrawablesRelative()[3]);

        // An empty cart: the basket button only says so.
        assertNull(click(main, main.findViewById(R.id.basketBtn)));
        assertEquals(main.getString(R.string.your_cart_is_empty), ShadowToast.getTextOfLatestToast());

        // Prefs and headers are captured before logout so the old token can be replayed
        // afterwards.
        SharedPreferences prefs = app.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        HashMap<String, String> headers = new MyHeaders().getAll(app);
        main.findViewById(R.id.logoutBtn).performClick();
        follow(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // Logout overwrites token and _id with empty strings. Since a removed key would return the
        // null default passed here, the assertion tells the two cases apart.
        assertEquals("", prefs.getString(cons.token, null));
        assertEquals("", prefs.getString(cons._id, null));
        // A favourites call made with the pre-logout headers must fail, showing the server no
        // longer accepts that token.
        assertFalse(API_Client.getINSTANCE().getFavorites(headers, 0, 10).blockingGet().isStatus());
    }

    @Test
    public void homeShowsTheCatalogueAddsToCartAndTogglesFavourites() {
        // Both constants are cleared first, so the wait below proves this launch loaded them anew
        // rather than seeing values left by an earlier test.
        AppConstants.EXPRESS_DELIVERY_START = AppConstants.EXPRESS_DELIVERY_END = null;
        signIn(newPhone());
        MainActivity main = main(launch());
        waitUntil("constants", () -> AppConstants.EXPRESS_DELIVERY_END != null);
        assertEquals("09:00", AppConstants.EXPRESS_DELIVERY_START.getValue());
        assertEquals("21:00", AppConstants.EXPRESS_DELIVERY_END.getValue());

        ViewPager pager = main.findViewById(R.id.pager);
        // Two banner pages, and the indicator holds one child per page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.indicator)).getChildCount());

        RecyclerView categories = main.findViewById(R.id.RVCategories), grid = main.findViewById(R.id.RVProducts);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertNotNull(row(categories, 0).getBackground());   // the first category is the selected one
        assertNull(row(categories, 1).getBackground());
        // The first category's six products fill the grid; each price shows two decimals, as in
        // "16.00".
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("Still water 330 ml x 40", text(row(grid, 0), R.id.titleTv));
        assertEquals("16.00", text(row(grid, 0), R.id.priceTv));

        // Selecting category 1 reloads the grid with its three products and moves the background
        // highlight to that row. moreImg then passes the selected category's id and name to the
        // Products screen.
        row(categories, 1).performClick();
        waitUntil("second category", () -> grid.getAdapter().getItemCount() == 3);
        assertEquals("Gallon 5 gal", text(row(grid, 0), R.id.titleTv));
        assertNotNull(row(categories, 1).getBackground());
        Intent more = click(main, main.findViewById(R.id.moreImg));
        assertEquals("Products", more.getStringExtra("FRAGMENT"));
        assertEquals("cat2", more.getStringExtra("_id"));
        assertEquals("Water gallons", more.getStringExtra("category_name"));

        // The refill tab swaps the grid's adapter for a RefillProductsAdapter. A refill row opens
        // the refill order screen for that product, here row 1 with "prd08". The cart tab then
        // brings back the first category's six products.
        main.findViewById(R.id.refillTextView).performClick();
        waitUntil("refill products", () -> grid.getAdapter() instanceof RefillProductsAdapter && grid.getAdapter().getItemCount() == 3);
        Intent refill = click(main, row(grid, 1));
        assertEquals("OrderCreateRefill", refill.getStringExtra("FRAGMENT"));
        assertEquals("prd08", refill.getStringExtra("_id"));
        main.findViewById(R.id.cartTextView).performClick();
        waitUntil("first category again", () -> !(grid.getAdapter() instanceof RefillProductsAdapter) && grid.getAdapter().getItemCount() == 6);

        TextView badge = main.findViewById(R.id.basketBadgeTv);
        // One add-to-cart makes the badge visible with count 1. With a non-empty basket, the
        // basket button opens Basket instead of the empty-cart toast.
        row(grid, 0).findViewById(R.id.addToCartTv).performClick();
        waitUntil("badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertEquals("Basket", click(main, main.findViewById(R.id.basketBtn)).getStringExtra("FRAGMENT"));

        // The heart both ways: on the server and on the row.
        row(grid, 2).findViewById(R.id.addToFavTv).performClick();
        // The server list is polled until the toggle lands, then the heart's drawable resource is
        // read through the shadow to confirm the row followed. The second click must undo both.
        waitUntil("favourite added", () -> favourites(app).contains("prd03"));
        assertEquals(R.drawable.ic_favorite_true, shadowOf(row(grid, 2).findViewById(R.id.addToFavTv).getBackground()).getCreatedFromResId());
        row(grid, 2).findViewById(R.id.addToFavTv).performClick();
        waitUntil("favourite removed", () -> !favourites(app).contains("prd03"));
        assertEquals(R.drawable.ic_favorite_false, shadowOf(row(grid, 2).findViewById(R.id.addToFavTv).getBackground()).getCreatedFromResId());
    }

    @Test
    public void badgeShowsOneDigitOrPlusNineAndHidesAtZero() {
        signIn(newPhone());
        MainActivity main = main(launch());
        TextView badge = main.findViewById(R.id.basketBadgeTv);
        HashMap<String, String> headers = new MyHeaders().getAll(app);
        // counts and shown are parallel, and the counts are cumulative because added keeps its
        // value across passes. Reaching 7 adds prd01 to prd07; reaching 12 adds only prd08 to
        // prd12, and twelve needs more than one digit, so the badge reads "+9". The 0 pass adds
        // nothing and empties the basket with deleteAllBasket; the text is then "0" but the badge
        // is GONE.
        int[] counts = {7, 12, 0};
        String[] shown = {"7", "+9", "0"};
        int added = 0;
        for (int k = 0; k < counts.length; k++) {
            for (; added < counts[k]; added++) {
                HashMap<String, Object> line = new HashMap<>();
                line.put("product_id", String.format("prd%02d", added + 1));
                line.put("qty", 1);
                assertTrue(API_Client.getINSTANCE().addToBasket(headers, line).blockingGet().isStatus());
            }
            if (counts[k] == 0) assertTrue(API_Client.getINSTANCE().deleteAllBasket(new MyHeaders().get_token_lang(app)).blockingGet().isStatus());
            // The basket changed through the API client, not through the screen, so the badge
            // refresh is triggered by hand through the static MainActivity.listener.
            MainActivity.listener.updateCount();
            // Copied to an effectively final local so the waiting lambda can capture it.
            String want = shown[k];
            waitUntil("badge " + want, () -> badge.getText().toString().equals(want));
            assertEquals(counts[k] > 0 ? View.VISIBLE : View.GONE, badge.getVisibility());
        }
    }

    @Test
    public void guestGetsTheLoginDialogInsteadOfPrivateScreens() {
        // With first-time marked as done, launch lands on LoginActivity, where the guest choice
        // leads into Main with no signed-in user.
        app.getSharedPreferences(cons.SH_IsFirstTime, Context.MODE_PRIVATE).edit().putBoolean(cons.isFirstTime, false).apply();
        Activity login = follow(launch(), LoginActivity.class);
        login.findViewById(R.id.guestTv).performClick();
        MainActivity main = main(login);
        assertEquals(main.getString(R.string.guest), ((TextView) main.findViewById(R.id.usernameTv)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.logoutBtn).getVisibility());

        RecyclerView grid = main.findViewById(R.id.RVProducts);
        // Each of these must start no activity and show a dialog holding a loginBtn instead. This
        // includes the first product row's cart and heart buttons.
        View[] restricted = {main.findViewById(R.id.profileTv), main.findViewById(R.id.chatsTv), main.findViewById(R.id.notificationTv),
                main.findViewById(R.id.favoritesTv), main.findViewById(R.id.basketBtn), main.findViewById(R.id.refillFAB),
                main.findViewById(R.id.refillTv), row(grid, 0).findViewById(R.id.addToCartTv), row(grid, 0).findViewById(R.id.addToFavTv)};
        for (View view : restricted) {
            // Clearing before each click keeps a dialog left by the previous view from passing the
            // check.
            ShadowDialog.reset();
            assertNull(click(main, view));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog != null && dialog.isShowing() && dialog.findViewById(R.id.loginBtn) != null);
            dialog.dismiss();
        }
        // Settings stays open to guests, while a restricted entry's dialog leads to LoginActivity
        // through its login button.
        assertEquals("Settings", click(main, main.findViewById(R.id.settingsTv)).getStringExtra("FRAGMENT"));
        click(main, main.findViewById(R.id.profileTv));
        Intent toLogin = click(main, ShadowDialog.getLatestDialog().findViewById(R.id.loginBtn));
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
    }
}
