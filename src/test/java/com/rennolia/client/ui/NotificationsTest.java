/*
 * Checks the notification list reached two ways: from the drawer through OtherActivity, and from a
 * push launch through Splash into NotificationsActivity. In both, tapping an order row must open
 * OrderDetails for that order. order() places a refill order with the app's API client, and the
 * backend then lists a "received" notification; moving the order adds another. row() flattens a
 * list row to title|body|has-date, and opensOrder() follows the started OtherActivity until its
 * details show the order number. The empty-state test also feeds hand-built rows into
 * NotificationsViewModel to check which row types may open an order.
 */
package com.rennolia.client.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rennolia.client.AppTestBase;
import com.rennolia.client.R;
import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.pojo.create_order_refill.JSON_OrderRefillRoot;
import com.rennolia.client.pojo.create_order_refill.JSON_ProductModel;
import com.rennolia.client.pojo.notification.NotificationsModel;
import com.rennolia.client.ui.A_NotificationsActivity.NotificationsActivity;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.A_other.OtherActivity;
import com.rennolia.client.ui.A_splash.Splash;
import com.rennolia.client.ui.notifications.NotificationsViewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class NotificationsTest extends AppTestBase {

    /** A refill order placed through the app's API client (the server notes it for the user). */
    private JsonObject order() {
        JSON_OrderRefillRoot body = new JSON_OrderRefillRoot();
        // A mutable ArrayList wraps List.of, since List.of gives an immutable list.
        body.setItems(new ArrayList<>(List.of(new JSON_ProductModel("prd07", 2))));
        body.setPaymentType(3);
        body.setExpress(true);
        body.setLat("24.7136");
        body.setLng("46.6753");
        body.setAddress("Riyadh");
        // The order goes in through the same refill endpoint the app uses. The return value is the
        // backend's last order, so this relies on new orders being appended at the end.
        assertTrue(API_Client.getINSTANCE().postOrderRefill(new MyHeaders().get_token_lang(app), body).blockingGet().isStatus());
        return backend.orders().get(backend.orders().size() - 1);
    }

    /** Splash as a push message without a chat order starts it (Splash finishes in onCreate, so it is only created). */
    private NotificationsActivity fromPush() {
        // The launch intent carries a google.message_id extra; with it, following Splash must
        // reach NotificationsActivity, not Main.
        Intent push = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("google.message_id", "m-1");
        return follow(Robolectric.buildActivity(Splash.class, push).create().get(), NotificationsActivity.class);
    }

    private static String row(RecyclerView rv, int i) {
        // Rows are read by child index, so callers wait for the child count first. The date is
        // reduced to present or absent because its text depends on the device's zone.
        View row = rv.getChildAt(i);
        return ((TextView) row.findViewById(R.id.titleTv)).getText() + "|" + ((TextView) row.findViewById(R.id.bodyTv)).getText()
                + "|" + (((TextView) row.findViewById(R.id.dateTv)).getText().length() > 0);
    }

    /** The row click opens OtherActivity on the order's OrderDetails, which shows that order. */
    private static void opensOrder(Activity from, JsonObject order) {
        OtherActivity details = follow(from, OtherActivity.class);
        assertEquals("OrderDetails", details.getIntent().getStringExtra("FRAGMENT"));
        // The extras must name OrderDetails and this order's _id. The order number filling in then
        // shows the details finished loading.
        assertEquals(order.get("_id").getAsString(), details.getIntent().getStringExtra("_id"));
        TextView number = details.findViewById(R.id.orderNumTv0);
        waitUntil("order details", () -> number.getText().toString().equals(order.get("Order_no").getAsString()));
    }

    @Test
    public void drawerListsNotificationsAndOpensTheOrder() {
        signIn(newPhone());
        JsonObject order = order();
        // Moving the order to status 2 adds a second row. The list puts "accepted" above
        // "received", so the newer event comes first.
        backend.moveOrder(order.get("_id").getAsString(), 2, null);
        MainActivity main = follow(launch(), MainActivity.class);
        main.findViewById(R.id.notificationTv).performClick();
        OtherActivity other = follow(main, OtherActivity.class);
        assertEquals("Notifications", other.getIntent().getStringExtra("FRAGMENT"));
        RecyclerView rv = other.findViewById(R.id.RV);
        waitUntil("notifications", () -> rv.getChildCount() == 2);
        String no = order.get("Order_no").getAsString();
        assertEquals("Order #" + no + "|Your order was accepted|true", row(rv, 0));
        assertEquals("Order #" + no + "|Your order was received|true", row(rv, 1));
        // Once rows are present, the empty view is hidden.
        assertEquals(View.GONE, other.findViewById(R.id.linearNoData).getVisibility());
        rv.getChildAt(0).performClick();
        opensOrder(main, order);
    }

    @Test
    public void pushLaunchListsNotificationsOpensTheOrderAndGoesBack() {
        signIn(newPhone());
        JsonObject order = order();
        NotificationsActivity notifications = fromPush();
        RecyclerView rv = notifications.findViewById(R.id.RV);
        waitUntil("notifications", () -> rv.getChildCount() == 1);
        assertEquals("Order #" + order.get("Order_no").getAsString() + "|Your order was received|true", row(rv, 0));
        rv.getChildAt(0).performClick();
        opensOrder(notifications, order);
        // Back on the push-opened screen finishes it.
        notifications.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(notifications.isFinishing());
    }

    @Test
    public void emptyListShowsNoDataInBothScreensAndOnlyOrderNotificationsOpen() throws Exception {
        signIn(newPhone());
        MainActivity main = follow(launch(), MainActivity.class);
        main.findViewById(R.id.notificationTv).performClick();
        View drawerNoData = follow(main, OtherActivity.class).findViewById(R.id.linearNoData);
        // The drawer's screen and the push screen must each show the empty view when the user has
        // no notifications.
        waitUntil("empty state in the drawer screen", () -> drawerNoData.getVisibility() == View.VISIBLE);
        NotificationsActivity notifications = fromPush();
        View noData = notifications.findViewById(R.id.linearNoData);
        waitUntil("empty state", () -> noData.getVisibility() == View.VISIBLE);
        RecyclerView rv = notifications.findViewById(R.id.RV);
        assertEquals(0, rv.getChildCount());

        // Rows the server may send besides order events: other types, and an order event without its order id.
        ArrayList<NotificationsModel> list = new ArrayList<>();
        // Each string is left open; the next line appends the shared title, time and closing
        // brace. org.json accepts the unquoted keys and single quotes. The rows are types 2 and 3
        // with an order id, and type 1 with an empty one.
        for (String json : new String[]{"{type:2,body_parms:'o1'", "{type:3,body_parms:'o1'", "{type:1,body_parms:''"})
            list.add(new NotificationsModel(new JSONObject(json + ",title:'T',dt_date:'2026-01-02T12:30:00.000Z'}")));
        // Setting the LiveData directly skips the server; the provider returns the activity-scoped
        // view model the screen observes, so the three rows appear.
        new ViewModelProvider(notifications).get(NotificationsViewModel.class).mutableLiveData_get.setValue(list);
        waitUntil("rows", () -> rv.getChildCount() == 3);
        // the time is read on a 24-hour clock and shown in the device's zone
        assertEquals(java.time.format.DateTimeFormatter.ofPattern("dd/MMM h:mm a", java.util.Locale.US).format(
                        java.time.Instant.parse("2026-01-02T12:30:00Z").atZone(java.time.ZoneId.systemDefault())),
                ((TextView) rv.getChildAt(0).findViewById(R.id.dateTv)).getText().toString());
        assertEquals(View.GONE, noData.getVisibility());
        // Every row is clicked, then every started intent is drained, and none may target
        // OtherActivity. So neither the other types nor an order event without an id opens
        // OrderDetails.
        for (int i = 0; i < 3; i++) rv.getChildAt(i).performClick();
        // A condition that is true at once serves as a pass over pending work, letting the click
        // handlers run before the queue is read.
        waitUntil("idle", () -> true);
        for (Intent next; (next = shadowOf(notifications).getNextStartedActivity()) != null; )
            assertNotEquals(OtherActivity.class.getName(), next.getComponent().getClassName());
    }
}
