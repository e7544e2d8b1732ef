/*
 * Exercises the orders tab, OrderDetails and the MapsTracking screen against the test backend. For
 * each test, RxJava's computation scheduler is swapped for the trampoline so answers arrive in
 * request order. order() builds a basket order through the app's API client, orderWithDriver()
 * moves it to a status with a driver, and stored() rereads an order from the backend to see what
 * the app changed. fragment(), rows() and details() wait for the UI to settle before views are
 * read; currentOrderFromStart() chains them from Splash to a shown OrderDetails. Tracking tests
 * write driver positions through Firebase Realtime Database and watch the driver marker follow.
 */
package com.rennolia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.rennolia.client.AppTestBase;
import com.rennolia.client.R;
import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.ui.A_chat.Chat;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.A_map.MapsTracking;
import com.rennolia.client.ui.A_other.OtherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;

public class OrdersTest extends AppTestBase {

    /**
     * The app's calls run on the computation scheduler; here they run where they are made, so answers come in
     * the order asked (an orders tab is asked twice as it opens: once by the screen, once by focus restored on resume).
     */
    @Before
    public void answersInOrder() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        // Restores the default schedulers, so the trampoline does not carry over into later tests
        // in the same JVM.
        RxJavaPlugins.reset();
    }

    /** A cart line ordered through the app's own API client, as the basket order screen sends it; the new order. */
    static JsonObject order(android.content.Context app, boolean express) {
        HashMap<String, String> headers = new MyHeaders().getAll(app);
        HashMap<String, Object> line = new HashMap<>();
        line.put("product_id", "prd01");
        line.put("qty", 2);
        // The basket must hold a line before postBasketOrder, because the order body names no
        // products; prd01 x2 becomes the order's single item.
        assertTrue(API_Client.getINSTANCE().addToBasket(headers, line).blockingGet().isStatus());
        HashMap<String, Object> body = new HashMap<>();
        body.put("couponCode", "");
        body.put("PaymentType", 1);
        // Scheduled orders carry tomorrow's date and a 10:00 slot, which the details test reads
        // back; express orders send neither field.
        if (!express) {
            body.put("dt_date", LocalDate.now().plusDays(1).toString());
            body.put("dt_time", "10:00");
        }
        body.put("address", "Olaya street");
        body.put("isExpress", express);
        body.put("is_address_book", false);
        body.put("lat", 24.7136);
        body.put("lng", 46.6753);
        assertTrue(API_Client.getINSTANCE().postBasketOrder(headers, body).blockingGet().isStatus());
        List<JsonObject> all = backend.orders();
        // The new order is taken as the last entry, which relies on the backend keeping orders in
        // creation order.
        return all.get(all.size() - 1);
    }

    /** An order as order() makes it, then moved by the back office to a status with driver1 assigned. */
    static JsonObject orderWithDriver(android.content.Context app, boolean express, int status) {
        JsonObject order = order(app, express);
        // Status and driver change on the backend only, as the back office would do it; the app
        // sees them on its next fetch.
        backend.moveOrder(id(order), status, "driver1");
        return order;
    }

    private static JsonObject stored(JsonObject order) {
        // Finds the order again by _id, so assertions read its state after the app acted.
        // findFirst().get() throws when no order has that id.
        return backend.orders().stream().filter(o -> o.get("_id").equals(order.get("_id"))).findFirst().get();
    }

    static String id(JsonObject order) {
        return order.get("_id").getAsString();
    }

    static RecyclerView rows(Fragment fragment, int size) {
        RecyclerView rv = fragment.requireView().findViewById(R.id.RV);
        // Waits for the adapter count to match and for at least one child to be laid out, because
        // callers read rows with getChildAt.
        waitUntil(size + " rows", () -> rv.getAdapter().getItemCount() == size && rv.getChildCount() > 0);
        return rv;
    }

    static Fragment fragment(FragmentActivity activity, int container) {
        waitUntil("a fragment", () -> activity.getSupportFragmentManager().findFragmentById(container) != null);
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private static TextView view(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    /** OrderDetails as a row of the orders list opens it (MainActivity.goTo_OtherActivity), once its answer is shown. */
    private static Fragment details(OtherActivity other) {
        Fragment details = fragment(other, R.id.OtherContainer);
        // The wait ends when the order number shows or when the activity finishes, which is how a
        // failed load ends (see the missing-order test). Callers must check which one happened.
        waitUntil("order details", () -> other.isFinishing() || view(details, R.id.orderNumTv0).length() > 0);
        return details;
    }

    /** From the start: Main, the orders tab, its current tab, the first row -> OrderDetails, shown. */
    static Fragment currentOrderFromStart(android.app.Activity splash) {
        MainActivity main = follow(splash, MainActivity.class);
        main.findViewById(R.id.ordersTv).performClick();
        Fragment orders = fragment(main, R.id.mainContainer);
        // The current tab is chosen first, since the list opens on the tab for orders still at
        // their first status.
        touch(orders.requireView().findViewById(R.id.linearCurrent));
        rows(orders, 1).getChildAt(0).performClick();
        return details(follow(main, OtherActivity.class));
    }

    private Fragment details(String orderId) {
        Intent intent = new Intent(app, OtherActivity.class).putExtra("FRAGMENT", "OrderDetails").putExtra("_id", orderId);
        return details((OtherActivity) start(intent));
    }

    static GoogleMap map(MapView view) {
        GoogleMap[] map = new GoogleMap[1];
        // getMapAsync delivers the map to a callback, and the one-element array lets the lambda
        // store it. The wait also needs a marker, so the returned map already shows the order's
        // position.
        view.getMapAsync(m -> map[0] = m);
        waitUntil("the map", () -> map[0] != null && !map[0].getMarkers().isEmpty());
        return map[0];
    }

    static Intent started(FragmentActivity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("an activity started", next != null);
        return next;
    }

    @Test
    public void ordersTabsListByStatusPageOnScrollAndARowOpensDetails() {
        signIn(newPhone());
        // Fourteen orders. Current, done and cancelled move to statuses 3, 4 and 5, leaving eleven
        // at their first status in the tab that opens first. That tab must show a first page of
        // 10, newest on top, and scrolling far down must load the eleventh.
        JsonObject current = order(app, false), done = order(app, true), cancelled = order(app, true);
        for (int i = 0; i < 10; i++) order(app, true);
        JsonObject newest = order(app, true);
        backend.moveOrder(id(current), 3, null);
        backend.moveOrder(id(done), 4, null);
        backend.moveOrder(id(cancelled), 5, null);
        MainActivity main = follow(launch(), MainActivity.class);
        main.findViewById(R.id.ordersTv).performClick();
        Fragment orders = fragment(main, R.id.mainContainer);
        assertEquals(newest.get("Order_no").getAsString(), title(rows(orders, 10), 0));
        rows(orders, 10).scrollBy(0, 100000);
        rows(orders, 11);
        // Completed and canceled each hold only the one order moved to 4 or 5.
        touch(orders.requireView().findViewById(R.id.linearCompleted));
        assertEquals(done.get("Order_no").getAsString(), title(rows(orders, 1), 0));
        touch(orders.requireView().findViewById(R.id.linearCanceled));
        assertEquals(cancelled.get("Order_no").getAsString(), title(rows(orders, 1), 0));

        touch(orders.requireView().findViewById(R.id.linearCurrent));
        // Polled, not read once: the canceled tab also had one row, so the count can match while
        // the row still shows the previous tab's order.
        waitUntil("the current tab", () -> title(rows(orders, 1), 0).equals(current.get("Order_no").getAsString()));
        rows(orders, 1).getChildAt(0).performClick();
        Fragment details = details(follow(main, OtherActivity.class));
        assertEquals(current.get("Order_no").getAsString(), view(details, R.id.orderNumTv0).getText().toString());
    }

    private static String title(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.titleTv)).getText().toString();
    }

    @Test
    public void detailsShowTheOrderItsDriverAndOpenTrackingAndChat() {
        signIn(newPhone());
        // A status-3 order with driver1 lands in the current tab, which currentOrderFromStart
        // opens.
        JsonObject order = orderWithDriver(app, false, 3);
        Fragment details = currentOrderFromStart(launch());
        assertEquals(order.get("Order_no").getAsString(), view(details, R.id.orderNumTv1).getText().toString());
        assertEquals(app.getString(R.string.products), view(details, R.id.orderTypeTv).getText().toString());
        assertEquals("Olaya street", view(details, R.id.addressTv).getText().toString());
        assertEquals("10:00", view(details, R.id.timeTv).getText().toString());
        // Only the day of month is checked, so the test does not depend on the screen's full date
        // format.
        assertTrue(view(details, R.id.dateTv).getText().toString().contains(String.valueOf(LocalDate.now().plusDays(1).getDayOfMonth())));
        assertEquals(app.getString(R.string.pay_cash), view(details, R.id.paymentTv).getText().toString());
        // Formatted with two decimals in Locale.US to match the screen's text, whatever the host
        // locale.
        assertEquals(String.format(java.util.Locale.US, "%.2f", order.get("final_total").getAsDouble()), view(details, R.id.finalTotalTv).getText().toString());
        assertEquals(1, ((RecyclerView) details.requireView().findViewById(R.id.RV)).getAdapter().getItemCount());
        assertEquals("Ahmed Ali", view(details, R.id.clientNameTv).getText().toString());
        assertEquals("966500000101", view(details, R.id.phoneTv).getText().toString());
        // At status 3, neither cancel nor rate is offered.
        assertEquals(View.GONE, view(details, R.id.cancelOrderBtn).getVisibility());
        assertEquals(View.GONE, view(details, R.id.rateBtn).getVisibility());
        GoogleMap map = map(details.requireView().findViewById(R.id.mMapView));
        assertEquals(new LatLng(24.7136, 46.6753), map.getMarkers().get(0).getPosition());
        FragmentActivity other = details.requireActivity();

        view(details, R.id.chatBtn).performClick();
        // started() fails when nothing was started. The chat intent names the order, the driver
        // and the driver's FCM token.
        Intent chat = started(other);
        assertEquals(Chat.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(order), chat.getStringExtra("ORDER_ID"));
        assertEquals("driver1", chat.getStringExtra("USER_ID"));
        assertEquals("driver-fcm-d01", chat.getStringExtra("USER_fcmToken"));

        view(details, R.id.trackingBtn).performClick();
        Intent tracking = started(other);
        assertEquals(MapsTracking.class.getName(), tracking.getComponent().getClassName());
        assertTrue(tracking.getBooleanExtra("tracking", false));
        assertEquals("driver1", tracking.getStringExtra("client_id"));
        // A click on the details map starts another activity carrying the clicked latitude, read
        // back with 0 as the default.
        map.performMapClick(new LatLng(24.8, 46.7));
        assertEquals(24.8, started(other).getDoubleExtra("lat", 0), 0);
    }

    @Test
    public void onlyANewOrderCancelsAndOnlyAFinishedUnratedOneRates() {
        signIn(newPhone());
        // fresh stays at its first status as an express order; done moves to 4.
        JsonObject fresh = order(app, true), done = order(app, false);
        backend.moveOrder(id(done), 4, null);

        Fragment details = details(id(fresh));
        assertEquals(View.VISIBLE, view(details, R.id.cancelOrderBtn).getVisibility());
        assertEquals(View.VISIBLE, view(details, R.id.expressTV).getVisibility());
        // A new order hides rate, chat, tracking and phone, since it has no driver and is not
        // finished.
        for (int id : new int[]{R.id.rateBtn, R.id.chatBtn, R.id.trackingBtn, R.id.phoneTv})
            assertEquals(View.GONE, view(details, id).getVisibility());
        view(details, R.id.cancelOrderBtn).performClick();
        // Cancelling finishes the details activity, and the backend then holds StatusId 5;
        // reopening it hides cancel.
        waitUntil("cancelled and closed", () -> details.requireActivity().isFinishing());
        assertEquals(5, stored(fresh).get("StatusId").getAsInt());
        Fragment cancelled = details(id(fresh));
        assertEquals(View.GONE, view(cancelled, R.id.cancelOrderBtn).getVisibility());

        Fragment finished = details(id(done));
        assertEquals(View.GONE, view(finished, R.id.cancelOrderBtn).getVisibility());
        assertEquals(View.GONE, view(finished, R.id.chatBtn).getVisibility());
        // The rate dialog rejects a zero rating with a toast. With 4 stars it stores rate 4 and
        // closes the screen, and reopened details hide rate, so the order cannot be rated again.
        view(finished, R.id.rateBtn).performClick();
        View rateButton = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rateBtnBs);
        rateButton.performClick();
        assertEquals(app.getString(R.string.one_star_at_least), ShadowToast.getTextOfLatestToast());
        ((RatingBar) rateButton.getRootView().findViewById(R.id.rateBar)).setRating(4);
        rateButton.performClick();
        waitUntil("rated and closed", () -> finished.requireActivity().isFinishing());
        assertEquals(4, stored(done).get("rate").getAsInt());
        assertEquals(View.GONE, view(details(id(done)), R.id.rateBtn).getVisibility());
    }

    @Test
    public void twoOrderDetailsEachCancelTheirOwnOrder() {
        signIn(newPhone());
        JsonObject first = order(app, true), second = order(app, true);
        // Two OrderDetails are open at once. Cancel on the first must touch only its own order:
        // first becomes 5 and second keeps 1.
        Fragment details = details(id(first));
        details(id(second));
        view(details, R.id.cancelOrderBtn).performClick();
        waitUntil("cancelled and closed", () -> details.requireActivity().isFinishing());
        assertEquals(5, stored(first).get("StatusId").getAsInt());
        assertEquals(1, stored(second).get("StatusId").getAsInt());
    }

    @Test
    public void aMissingOrderSaysSomethingWrongAndGoesBack() {
        signIn(newPhone());
        // An unknown id ends the details() wait by finishing, not by showing a number.
        Fragment details = details("no-such-order");
        assertEquals(app.getString(R.string.something_wrong_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(details.requireActivity().isFinishing());
    }

    /** The tracking map's markers once it holds both, the order's and the driver's. */
    private static List<Marker> markers(MapsTracking tracking) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) tracking.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The screen holds two markers: index 0 is the order's and index 1 the driver's, as the
        // tests pick them.
        waitUntil("markers", () -> map[0] != null && map[0].getMarkers().size() == 2);
        return map[0].getMarkers();
    }

    @Test
    public void trackingShowsTheDriverOnlyOnceAPositionArrivesThenFollowsIt() {
        signIn(newPhone());
        JsonObject order = orderWithDriver(app, false, 3);
        Fragment details = details(id(order));
        view(details, R.id.trackingBtn).performClick();
        MapsTracking tracking = follow(details.requireActivity(), MapsTracking.class);
        Marker driver = markers(tracking).get(1);
        // The driver marker starts hidden; a lat without a lng leaves it hidden, and it shows only
        // once both have arrived.
        assertFalse(driver.isVisible());
        FirebaseDatabase.getInstance().getReference().child("tracking/driver1/lat").setValue(24.70);
        waitUntil("lat alone changes nothing", () -> true);
        assertFalse(driver.isVisible());
        FirebaseDatabase.getInstance().getReference().child("tracking/driver1/lng").setValue(46.60);
        waitUntil("driver shown", driver::isVisible);
        assertEquals(new LatLng(24.70, 46.60), driver.getPosition());
        HashMap<String, Object> next = new HashMap<>();
        next.put("lat", 24.72);
        next.put("lng", 46.68);
        // updateChildren writes lat and lng in one update, so the marker moves straight to the new
        // pair.
        FirebaseDatabase.getInstance().getReference().child("tracking/driver1").updateChildren(next);
        waitUntil("driver moved", () -> driver.getPosition().equals(new LatLng(24.72, 46.68)));

        tracking.findViewById(R.id.callBtn).performClick();
        Intent dial = started(tracking);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:966500000101", dial.getData().toString());
        tracking.findViewById(R.id.chatBtn).performClick();
        assertEquals("driver1", started(tracking).getStringExtra("USER_ID"));
    }

    @Test
    public void closedTrackingNoLongerFollowsTheDriver() {
        signIn(newPhone());
        JsonObject order = orderWithDriver(app, false, 3);
        Fragment details = details(id(order));
        view(details, R.id.trackingBtn).performClick();
        // Built through a controller so the test can drive the lifecycle down to destroy.
        ActivityController<MapsTracking> tracking = Robolectric.buildActivity(MapsTracking.class, started(details.requireActivity())).setup();
        Marker driver = markers(tracking.get()).get(1);
        tracking.pause().stop().destroy();
        HashMap<String, Object> at = new HashMap<>();
        at.put("lat", 24.72);
        at.put("lng", 46.68);
        FirebaseDatabase.getInstance().getReference().child("tracking/driver1").updateChildren(at);
        waitUntil("idle", () -> true);
        // The marker had never been shown, so staying hidden after the update means the closed
        // screen no longer acts on position changes.
        assertFalse("the driver marker moved after close", driver.isVisible());
    }

    @Test
    public void trackingWithoutADriverClosesWithItsMessage() {
        signIn(newPhone());
        // An express order straight from order() has no driver.
        Fragment details = details(id(order(app, true)));
        // A click on the details map opens MapsTracking without a client_id; the screen closes
        // with the error toast.
        map(details.requireView().findViewById(R.id.mMapView)).performMapClick(new LatLng(24.7, 46.7));
        MapsTracking tracking = follow(details.requireActivity(), MapsTracking.class);
        waitUntil("closed", tracking::isFinishing);
        assertEquals(app.getString(R.string.something_wrong_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(tracking.getIntent().getStringExtra("client_id"));
    }
}
