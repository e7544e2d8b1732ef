/*
 * Robolectric UI tests for the catalogue screens: a category's paged product list, product search
 * with its filter and sort sheet, and the favourites list. Each test signs in a fresh phone number
 * and sets any server state it needs through API_Client. It then launches MainActivity and drives
 * its views by clicks. It waits on the main looper until adapters, badges or server-side
 * favourites reach expected values. MainTest's click, row and favourites open the next activity
 * and read rows and favourites, while scrollToEnd and titles handle paging and reading a list's
 * order.
 */
package com.rennolia.client.ui;

import static com.rennolia.client.ui.MainTest.click;
import static com.rennolia.client.ui.MainTest.favourites;
import static com.rennolia.client.ui.MainTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.AppTestBase;
import com.rennolia.client.R;
import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.products.Products;
import com.rennolia.client.ui.search.Search;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CatalogueTest extends AppTestBase {

    /** A user's swipe back a little and then down to the end of a list. */
    private static void scrollToEnd(RecyclerView list) {
        // Work posted during the last 100 ms of virtual time runs first, so the list has laid out
        // its current rows. The 50 px upward scroll and the 100000 px downward scroll together end
        // at the last row for any list length used here. The final idle runs whatever the scroll
        // posted, such as a next-page request.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Titles are collected in adapter order, so a sort check compares the whole list and not
        // only its first row.
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) out.add(text(row(list, k), R.id.titleTv));
        return out;
    }

    @Test
    public void productsOfACategoryPageOnScrollAddToCartAndFavourite() {
        // The basket starts with one unit of prd01, added straight through the API, so the
        // category screen's badge is expected to read 1 before any click.
        signIn(newPhone());
        HashMap<String, Object> line = new HashMap<>();
        line.put("product_id", "prd01");
        line.put("qty", 1);
        assertTrue(API_Client.getINSTANCE().addToBasket(new MyHeaders().getAll(app), line).blockingGet().isStatus());
        MainActivity main = MainTest.main(launch());
        // The third category (index 2) is selected on Home, and moreImg then opens its product
        // list in another activity whose title must be Accessories.
        row(main.findViewById(R.id.RVCategories), 2).performClick();
        Activity other = start(click(main, main.findViewById(R.id.moreImg)));
        assertEquals("Accessories", ((TextView) other.findViewById(R.id.titleTv)).getText().toString());
        RecyclerView list = other.findViewById(R.id.RV);
        TextView badge = other.findViewById(R.id.basketBadgeTv), mainBadge = main.findViewById(R.id.basketBadgeTv);
        waitUntil("the cart's count", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        // The first page holds 10 items and one end-of-list scroll brings the count to 11, so the
        // second page carries a single item and is the last.
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("Manual pump", text(row(list, 0), R.id.titleTv));
        scrollToEnd(list);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("Pump battery", text(row(list, 10), R.id.titleTv));
        // Toasts are cleared here, so the no_more check reads only the toast raised by this
        // scroll.
        ShadowToast.reset();
        scrollToEnd(list);   // page 1 is the last: nothing is asked past it
        assertEquals(other.getString(R.string.no_more), ShadowToast.getTextOfLatestToast());
        assertEquals(11, list.getAdapter().getItemCount());

        // Adding row 1's product raises both this screen's badge and Home's badge from 1 to 2. The
        // favourite click on the same row is expected to put prd11 on the server.
        row(list, 1).findViewById(R.id.addToCartTv).performClick();
        waitUntil("badges", () -> badge.getText().toString().equals("2") && mainBadge.getText().toString().equals("2"));
        row(list, 1).findViewById(R.id.addToFavTv).performClick();
        waitUntil("favourite", () -> favourites(app).contains("prd11"));

        // to the search and Back: the category again
        other.findViewById(R.id.searchBtn).performClick();
        // Back must pop Search off OtherContainer and show Products again, not finish the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FragmentActivity) other).getSupportFragmentManager().findFragmentById(R.id.OtherContainer) instanceof Search);
        other.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("Back left the screen", other.isFinishing());
        assertTrue(((FragmentActivity) other).getSupportFragmentManager().findFragmentById(R.id.OtherContainer) instanceof Products);

        // to the basket, another category opened meanwhile, and back: this list starts again from its first page
        waitUntil("the cart's count again", () -> other.findViewById(R.id.basketBadgeTv).getVisibility() == View.VISIBLE);
        // The basket is opened, and meanwhile a different category (index 1) is chosen and opened
        // from Home; the activity started for it is not kept.
        other.findViewById(R.id.basketBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(main.findViewById(R.id.RVCategories), 1).performClick();
        start(click(main, main.findViewById(R.id.moreImg)));
        other.findViewById(R.id.backBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Accessories", ((TextView) other.findViewById(R.id.titleTv)).getText().toString());
        RecyclerView again = other.findViewById(R.id.RV);
        // again != list requires a newly built RecyclerView. A count of exactly 10 shows it starts
        // at the first page rather than keeping the 11 rows loaded before.
        waitUntil("first page again", () -> again != list && again.getAdapter().getItemCount() == 10);
        assertEquals("Manual pump", text(row(again, 0), R.id.titleTv));
    }

    @Test
    public void searchByNameFilterSortAndEmptyState() {
        signIn(newPhone());
        MainActivity main = MainTest.main(launch());
        Activity other = start(click(main, main.findViewById(R.id.searchBtn)));
        EditText name = other.findViewById(R.id.searchEt);
        RecyclerView list = other.findViewById(R.id.RV);
        View noData = other.findViewById(R.id.linearNoData);

        other.findViewById(R.id.searchBtn).performClick();   // nothing to search for
        // Searching with an empty field sets an error on the field and sends no query.
        assertNotNull(name.getError());
        name.setText("gallon");
        other.findViewById(R.id.searchBtn).performClick();
        // The query gallon matches four products, which are the four titles used in the sort
        // checks below.
        waitUntil("results", () -> list.getAdapter().getItemCount() == 4);

        other.findViewById(R.id.filterBtn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView cats = sheet.findViewById(R.id.RV_cats);
        // The sheet lists three categories, and choosing row 2 narrows the results to the single
        // product Gallon stand.
        waitUntil("filter categories", () -> cats.getAdapter().getItemCount() == 3);
        row(cats, 2).performClick();
        sheet.findViewById(R.id.applyFilter).performClick();
        // applyFilter hides the sheet, but the test keeps using this same Dialog's views
        // afterwards, including resetFilter, which is clicked without reopening it.
        assertFalse(sheet.isShowing());
        waitUntil("category filter", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Gallon stand", text(row(list, 0), R.id.titleTv));

        sheet.findViewById(R.id.resetFilter).performClick();
        waitUntil("filter reset", () -> list.getAdapter().getItemCount() == 4);
        // Each sort button is paired by index with its expected full order: 0 least price, 1 most
        // price, 2 most rated. The lists for 0 and 1 are exact reverses of each other.
        int[] sorts = {R.id.leastPriceTv, R.id.mostPriceTv, R.id.mostRateTv};
        String[][] orders = {{"Gallon 3 gal", "Gallon 5 gal", "Glass gallon 5 gal", "Gallon stand"},
                {"Gallon stand", "Glass gallon 5 gal", "Gallon 5 gal", "Gallon 3 gal"},
                {"Glass gallon 5 gal", "Gallon 5 gal", "Gallon 3 gal", "Gallon stand"}};
        for (int k = 0; k < sorts.length; k++) {
            sheet.findViewById(sorts[k]).performClick();
            sheet.findViewById(R.id.applyFilter).performClick();
            // The lambda needs an effectively final copy of the expected first title. Waiting on
            // row 0 alone lets the new order arrive before the whole list is compared.
            String first = orders[k][0];
            waitUntil("sort " + k, () -> text(row(list, 0), R.id.titleTv).equals(first));
            assertEquals(List.of(orders[k]), titles(list));
        }

        // A query with no match must empty the adapter and show linearNoData.
        name.setText("no such thing");
        other.findViewById(R.id.searchBtn).performClick();
        waitUntil("empty state", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());

        // a category left applied there does not filter the next search screen
        other.findViewById(R.id.filterBtn).performClick();
        row(cats, 2).performClick();
        sheet.findViewById(R.id.applyFilter).performClick();
        // The first search activity is finished with a category still applied, and a new search
        // for gallon must still return all 4 results.
        other.finish();
        Activity next = start(click(main, main.findViewById(R.id.searchBtn)));
        ((EditText) next.findViewById(R.id.searchEt)).setText("gallon");
        next.findViewById(R.id.searchBtn).performClick();
        RecyclerView found = next.findViewById(R.id.RV);
        waitUntil("results without a filter", () -> found.getAdapter().getItemCount() == 4);
    }

    @Test
    public void favoritesPageRemoveAndAddToCart() {
        signIn(newPhone());
        HashMap<String, String> headers = new MyHeaders().getAll(app);
        // prd01 to prd12 are added in that order; %02d pads to two digits, so k = 3 gives prd03.
        // The list shows the newest first, so prd12 is row 0.
        for (int k = 1; k <= 12; k++) {
            HashMap<String, Object> body = new HashMap<>();
            body.put("product_id", String.format("prd%02d", k));
            assertTrue(API_Client.getINSTANCE().addToFavorite(headers, body).blockingGet().isStatus());
        }
        MainActivity main = MainTest.main(launch());
        main.findViewById(R.id.ordersTv).performClick();   // Home's view goes away
        Intent intent = click(main, main.findViewById(R.id.favoritesTv));
        Activity other = start(intent);
        RecyclerView list = other.findViewById(R.id.RV);
        // Twelve favourites arrive as a page of 10 and then, after scrolling, a page of 2.
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("Gallon stand", text(row(list, 0), R.id.titleTv));   // newest first
        scrollToEnd(list);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("Still water 330 ml x 40", text(row(list, 11), R.id.titleTv));

        // The favourite toggle drops the row locally, leaving 11 rows right after idle, before the
        // server removal is confirmed.
        row(list, 0).findViewById(R.id.addToFavTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, list.getAdapter().getItemCount());
        waitUntil("removed on the server", () -> favourites(app).size() == 11 && !favourites(app).contains("prd12"));
        Dialog latest = ShadowDialog.getLatestDialog();
        // The removal must leave no loading dialog showing.
        assertFalse("a loading popup stays over Main", latest != null && latest.isShowing());

        // The row that moved up to position 0 is added to the cart, and Home's badge reads 1
        // because this user's basket started empty.
        row(list, 0).findViewById(R.id.addToCartTv).performClick();
        TextView mainBadge = main.findViewById(R.id.basketBadgeTv);
        waitUntil("badge", () -> mainBadge.getVisibility() == View.VISIBLE);
        assertEquals("1", mainBadge.getText().toString());
    }
}
