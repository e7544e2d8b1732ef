/*
 * Drives the basket and order-creation screens end to end, from a signed-in user's main screen,
 * against the in-process backend. OrderSteps holds the user steps both tests share. These are a
 * Geocoder shadow that names every point, row lookup in laid-out lists, reading the fragment shown
 * in OtherActivity, and picking a map point, date and time. BasketOrderTest adds products from the
 * home grid, opens the basket and compares the screen's text with totals fetched straight from the
 * backend through the app's API client. Network answers arrive off the main thread, so each check
 * polls the looper until the screen or view model changes. The tests rely on backend entries named
 * place1, supplier2 and the coupon SAVE10.
 */
package com.rennolia.client.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.rennolia.client.AppTestBase;
import com.rennolia.client.R;
import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.AppConstants;
import com.rennolia.client.pojo.basket.BasketProductProduct;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.A_map.MapSelectLocation;
import com.rennolia.client.ui.A_other.OtherActivity;
import com.rennolia.client.ui.addresses.AddressBook;
import com.rennolia.client.ui.basket.Basket;
import com.rennolia.client.ui.basket.BasketViewModel;
import com.rennolia.client.ui.order_create_basket.OrderCreateBasket;
import com.rennolia.client.ui.order_create_refill.OrderCreateViewModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/** The steps of a user that both order tests share, with Android's Geocoder answering every point. */
@Config(shadows = OrderSteps.Streets.class)
abstract class OrderSteps extends AppTestBase {

    /** Android's Geocoder: every point lies in Riyadh on a street named after its latitude. */
    @Implements(Geocoder.class)
    public static class Streets {
        /**
         * Stands in for Geocoder.getFromLocation in every test that uses OrderSteps' Config.
         * Whatever max is, it returns one Riyadh address, so the shown address is predictable: the
         * point 24.7, 46.7 reads "Riyadh,Street 24.7".
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.US);
            a.setLocality("Riyadh");
            // The latitude is joined as a double's string, so 24.7 becomes "Street 24.7".
            a.setAddressLine(0, "Street " + lat);
            return Collections.singletonList(a);
        }
    }

    /**
     * Runs only the tasks already due on the paused main looper; the looper clock is not moved.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static View row(RecyclerView rv, int pos) {
        // Measures the list 1080 px wide with unbounded height and lays it out at that height, so
        // its rows are bound. Without a layout, findViewHolderForAdapterPosition returns null and
        // the itemView read throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Idles first so a pending fragment transaction has committed before the container is read.
     */
    static Fragment shown(OtherActivity a) { idle(); return a.getSupportFragmentManager().findFragmentById(R.id.OtherContainer); }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /**
     * The backend's newest received order; it throws if no order has been placed yet.
     */
    static JsonObject lastOrder() { List<JsonObject> o = backend.orders(); return o.get(o.size() - 1); }

    /** The main screen of a signed-in user, with the home products and the constants loaded. */
    MainActivity main() {
        // A fresh phone number each call keeps this test's user apart from the users of earlier
        // tests.
        signIn(newPhone());
        // signIn has saved the user and cleared the first-time flag, so the launcher is expected
        // to reach MainActivity; follow passes over any other activity started on the way.
        MainActivity main = follow(launch(), MainActivity.class);
        RecyclerView products = main.findViewById(R.id.RVProducts);
        waitUntil("home products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() > 1);
        // The express window checked later (09:00 to 21:00) comes from these constants, so they
        // must have loaded first.
        waitUntil("express constants", () -> AppConstants.EXPRESS_DELIVERY_END != null);
        return main;
    }

    /** Opens the address sheet, picks "map", taps the point and confirms. */
    static void pickOnMap(OtherActivity other, View screen, double lat, double lng) {
        screen.findViewById(R.id.deliveryAddressBtn).performClick();
        idle();
        // The address sheet is the latest dialog. Its map option starts MapSelectLocation, which
        // follow builds as a separate activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.mapBtn).performClick();
        MapSelectLocation map = follow(other, MapSelectLocation.class);
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> m.performMapClick(new LatLng(lat, lng)));
        // The map callback and its simulated click run on the main looper; they must have run
        // before confirm reads the picked point.
        idle();
        map.findViewById(R.id.confirmBtn).performClick();
    }

    /** Picks a point on the map while no place covers it, and waits for the refusal. */
    static void pickUncovered(OtherActivity other, View screen) {
        // With place1 off, the point 24.6, 46.6 is uncovered. finally turns the place on again
        // even if the wait fails, so later tests find it active.
        backend.setPlaceActive("place1", false);
        try {
            pickOnMap(other, screen, 24.6, 46.6);
            // The refusal is recognised by the toast's exact English text.
            waitUntil("coverage refused", () -> "Sorry, we do not deliver here yet".equals(toast()));
        } finally {
            backend.setPlaceActive("place1", true);
        }
    }

    /** Idles until the basket rows' one-second quantity debounce has run out. */
    static void afterDebounce() {
        // The deadline is 1.5 s, half a second past the one-second debounce. waitUntil keeps
        // idling the looper throughout, so main-thread work posted after the debounce also runs.
        long end = System.currentTimeMillis() + 1500;
        waitUntil("the debounce second", () -> System.currentTimeMillis() > end);
    }

    /** Picks the second day in the date sheet; returns it. */
    static String pickDate(Fragment f) {
        // Asking with the fragment as owner returns the fragment's own view model instance, the
        // one its sheets fill.
        OrderCreateViewModel vm = new ViewModelProvider(f).get(OrderCreateViewModel.class);
        waitUntil("days", () -> vm.mutableLiveData_Days.getValue() != null);
        f.getView().findViewById(R.id.deliveryDateBtn).performClick();
        idle();
        Dialog days = ShadowDialog.getLatestDialog();
        // Row 1 is the second day; it is chosen by focusing the row, then confirmed.
        row(days.findViewById(R.id.RVDate), 1).requestFocus();
        days.findViewById(R.id.confDateBtn).performClick();
        // Returns the day string at the same index, to compare later with the order's dt_date.
        return vm.mutableLiveData_Days.getValue().get(1);
    }

    /** Picks the first slot of the chosen day in the time sheet. */
    static void pickTime(Fragment f) {
        OrderCreateViewModel vm = new ViewModelProvider(f).get(OrderCreateViewModel.class);
        waitUntil("times", () -> vm.mutableLiveData_Times.getValue() != null);
        f.getView().findViewById(R.id.deliveryTimeBtn).performClick();
        idle();
        Dialog times = ShadowDialog.getLatestDialog();
        row(times.findViewById(R.id.RVTime), 0).requestFocus();
        times.findViewById(R.id.confTimeBtn).performClick();
        // The first slot of the chosen day reads 09:00 - 12:00; the label shows the pick reached
        // the screen.
        assertEquals("09:00 - 12:00", text(f.getView(), R.id.timeTv));
    }
}

/**
 * Three scenarios: basket line edits, an order placed from a map point, and an order from the
 * address book with express delivery. Each starts from a new user through main().
 */
public class BasketOrderTest extends OrderSteps {

    /** Adds the home grid's products at these rows, then opens the basket from the badge button. */
    OtherActivity basket(MainActivity main, int... rows) {
        RecyclerView products = main.findViewById(R.id.RVProducts);
        TextView badge = main.findViewById(R.id.basketBadgeTv);
        // Each add waits for the badge text to change before the next click. Rows 0 and 1, for
        // example, give two waits, so each count has arrived before the next add.
        for (int r : rows) {
            String before = badge.getText().toString();
            row(products, r).findViewById(R.id.addToCartTv).performClick();
            waitUntil("badge", () -> badge.getVisibility() == View.VISIBLE && !badge.getText().toString().equals(before));
        }
        main.findViewById(R.id.basketBtn).performClick();
        OtherActivity other = follow(main, OtherActivity.class);
        RecyclerView lines = other.findViewById(R.id.RV);
        // Expects one basket line per row argument, so callers pass rows that differ.
        waitUntil("basket lines", () -> lines.getAdapter().getItemCount() == rows.length);
        return other;
    }

    OrderCreateBasket orderScreen(OtherActivity other) {
        other.findViewById(R.id.continueBtn).performClick();
        OrderCreateBasket f = (OrderCreateBasket) shown(other);
        // The total stays empty until the screen's price request has answered.
        waitUntil("order totals", () -> text(f.getView(), R.id.finalTotalTv).length() > 0);
        return f;
    }

    /**
     * The same headers the app sends for the signed-in user, so direct API calls see the same
     * basket as the screen.
     */
    private HashMap<String, String> headers() { return new MyHeaders().getAll(app); }

    private String serverFinal() {
        // Formats the backend's final total as the screen shows it: two decimals, US digits, for
        // example 20.75 or 30.00.
        return String.format(Locale.US, "%.2f", API_Client.getINSTANCE().getBasketPrices(headers()).blockingGet().getItems().getFinalTotal());
    }

    private List<BasketProductProduct> serverLines() {
        // The product lines of the basket's first result.
        return API_Client.getINSTANCE().getBasketProducts(headers()).blockingGet().getItems().getResults().get(0).getProducts();
    }

    @Test
    public void basketLinesQuantityTotalsDeleteAndDeleteAll() {
        MainActivity main = main();
        OtherActivity other = basket(main, 0, 1);
        View v = shown(other).getView();
        RecyclerView lines = v.findViewById(R.id.RV);
        BasketProductProduct first = serverLines().get(0);
        assertEquals(first.getName(), text(row(lines, 0), R.id.productsNameTv));
        // A row's price is the new price minus the discount price, to two decimals; for example,
        // 25 and 5 show "20.00".
        assertEquals(String.format(Locale.US, "%.2f", first.getPriceForNew() - first.getDiscountPrice()), text(row(lines, 0), R.id.priceTv));
        assertEquals("1", text(row(lines, 0), R.id.qtyTv));
        String total = text(v, R.id.finalTotalTv);
        assertEquals(serverFinal(), total);

        // a quantity change goes to cart/update, then the totals come again from cart/total
        row(lines, 0).findViewById(R.id.plusBtn).performClick();
        // Continue is off while the quantity update is pending. Once the new totals arrive it must
        // be on again.
        assertFalse(v.findViewById(R.id.continueBtn).isEnabled());
        waitUntil("totals after the quantity", () -> !text(v, R.id.finalTotalTv).equals(total));
        assertEquals(2, serverLines().get(0).getQty());
        assertEquals(serverFinal(), text(v, R.id.finalTotalTv));
        assertTrue(v.findViewById(R.id.continueBtn).isEnabled());

        // a row bound again to the other line, as a scroll does, sends nothing for the line it showed
        RecyclerView.ViewHolder firstRow = lines.findViewHolderForAdapterPosition(0);
        lines.getAdapter().bindViewHolder(firstRow, 1);
        afterDebounce();
        assertEquals(2, serverLines().get(0).getQty());
        lines.getAdapter().bindViewHolder(firstRow, 0);

        // deleting one line keeps the screen, also within a second of changing its quantity;
        // "delete all" empties the cart and closes
        List<Throwable> errors = new ArrayList<>();
        // Sends errors that RxJava cannot deliver into this list instead of its default handler. A
        // failure of the update still pending at delete time then shows up in the empty-list
        // check; the handler is reset to null afterwards.
        RxJavaPlugins.setErrorHandler(errors::add);
        row(lines, 1).findViewById(R.id.plusBtn).performClick();
        row(lines, 1).findViewById(R.id.deleteBtn).performClick();
        waitUntil("line removed", () -> lines.getAdapter().getItemCount() == 1);
        afterDebounce();
        RxJavaPlugins.setErrorHandler(null);
        assertEquals("[]", errors.toString());
        assertFalse(other.isFinishing());
        // The remaining line kept the quantity 2 set earlier.
        assertEquals("2", text(row(lines, 0), R.id.qtyTv));
        assertEquals(1, serverLines().size());
        String left = serverFinal();
        // Waits until the screen shows the backend's total for the one line left.
        waitUntil("totals after the delete", () -> text(v, R.id.finalTotalTv).equals(left));
        // This deleteBtn is the screen's delete-all button, not a row's.
        v.findViewById(R.id.deleteBtn).performClick();
        waitUntil("basket closed", other::isFinishing);
        assertEquals(0, (int) API_Client.getINSTANCE().getBasketCount(headers()).blockingGet().getItems());

        // deleting the last line closes the screen too
        OtherActivity again = basket(main, 2);
        // The same main screen adds row 2 into a new basket; deleting its only line must close
        // that screen too.
        row(again.findViewById(R.id.RV), 0).findViewById(R.id.deleteBtn).performClick();
        waitUntil("basket closed after its last line", again::isFinishing);
    }

    @Test
    public void orderOnTheMapWithDateTimeCouponAndPayment() {
        OtherActivity other = basket(main(), 0);
        OrderCreateBasket f = orderScreen(other);
        View v = f.getView();
        // Both view models are taken with the fragment as owner, so they are the instances the
        // screen uses.
        BasketViewModel coupons = new ViewModelProvider(f).get(BasketViewModel.class);
        OrderCreateViewModel vm = new ViewModelProvider(f).get(OrderCreateViewModel.class);

        // a missing date, time or position stops the order; a coupon needs a position
        v.findViewById(R.id.orderNowBtn).performClick();
        // With nothing chosen, the first complaint is about the date.
        assertEquals(app.getString(R.string.select_order_date), toast());
        ((TextView) v.findViewById(R.id.couponEt)).setText("SAVE10");
        v.findViewById(R.id.checkCouponBtn).performClick();
        // Before any location is chosen, the coupon check answers with the location message.
        assertEquals(app.getString(R.string.select_your_location), toast());
        String day = pickDate(f);
        v.findViewById(R.id.orderNowBtn).performClick();
        // With a date, the time is asked for next; with both, the location.
        assertEquals(app.getString(R.string.select_order_time), toast());
        pickTime(f);
        v.findViewById(R.id.orderNowBtn).performClick();
        assertEquals(app.getString(R.string.select_your_location), toast());
        pickUncovered(other, v);
        v.findViewById(R.id.orderNowBtn).performClick();
        // A refused, uncovered point does not count as a chosen location.
        assertEquals(app.getString(R.string.select_your_location), toast());

        // another place's area shows its prices; back in the stored place's area, its own come again
        pickOnMap(other, v, 21.5, 39.2);
        waitUntil("coverage elsewhere", () -> vm.mutableLiveData_checkAddressCovered_basket.getValue() != null);
        // Jeddah's point 21.5, 39.2 answers 300. The dialog that follows, showing that place's
        // prices, is confirmed.
        assertEquals(300, vm.mutableLiveData_checkAddressCovered_basket.getValue().getCode());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        pickOnMap(other, v, 24.7, 46.7);
        // The label is the shadow Geocoder's locality, a comma, then its street line.
        assertEquals("Riyadh,Street 24.7", text(v, R.id.addressTv));
        // Back in the stored place's area the answer is 200, and the screen then returns to the
        // backend's cart total.
        waitUntil("coverage", () -> vm.mutableLiveData_checkAddressCovered_basket.getValue().getCode() == 200);
        String stored = serverFinal();
        waitUntil("the stored place's totals", () -> text(v, R.id.finalTotalTv).equals(stored));

        // backing out of the address book keeps the point picked on the map
        v.findViewById(R.id.deliveryAddressBtn).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.addressBookBtn).performClick();
        shown(other).getView().findViewById(R.id.backBtn).performClick();
        // Going back must bring up the same fragment instance. A new order screen would have lost
        // the point picked on the map.
        assertSame(f, shown(other));

        // a wrong coupon leaves the totals, a right one changes them
        String total = text(v, R.id.finalTotalTv);
        ((TextView) v.findViewById(R.id.couponEt)).setText("NOPE");
        v.findViewById(R.id.checkCouponBtn).performClick();
        // The view model's coupon flag turns false for NOPE; only after that is the unchanged
        // total compared.
        waitUntil("coupon refused", () -> Boolean.FALSE.equals(coupons.mutableLiveData_isCouponValid.getValue()));
        assertEquals(total, text(v, R.id.finalTotalTv));
        ((TextView) v.findViewById(R.id.couponEt)).setText("SAVE10");
        v.findViewById(R.id.checkCouponBtn).performClick();
        waitUntil("coupon taken", () -> !text(v, R.id.finalTotalTv).equals(total));
        // The discount row appears once SAVE10 applies.
        assertEquals(View.VISIBLE, v.findViewById(R.id.linear_discount).getVisibility());

        // a trip to the basket and back keeps the coupon's prices
        String withCoupon = text(v, R.id.finalTotalTv);
        v.findViewById(R.id.basketBtn).performClick();
        // The basket button puts the Basket fragment into the container. Back must return the same
        // order fragment, still with the coupon's total.
        assertTrue(shown(other) instanceof Basket);
        RecyclerView lines = shown(other).getView().findViewById(R.id.RV);
        waitUntil("basket lines", () -> lines.getAdapter().getItemCount() == 1);
        shown(other).getView().findViewById(R.id.backBtn).performClick();
        assertSame(f, shown(other));
        assertEquals(withCoupon, text(v, R.id.finalTotalTv));

        v.findViewById(R.id.onlinePaymentBtn).performClick();
        // Online payment was chosen just before, and the order records it as PaymentType 2.
        v.findViewById(R.id.orderNowBtn).performClick();
        waitUntil("order screen closed", other::isFinishing);
        JsonObject o = lastOrder();
        // The success toast carries the order number the backend stored.
        assertEquals(toast(), "Your order #" + o.get("Order_no").getAsString() + " was placed");
        assertEquals(2, o.get("PaymentType").getAsInt());
        assertEquals("SAVE10", o.get("couponCode").getAsString());
        assertEquals(day, o.get("dt_date").getAsString());
        assertEquals("place1", o.get("place_id").getAsString());
        assertFalse(o.get("isExpress").getAsBoolean());
        // The placed final total, formatted to two decimals, equals what the screen showed last.
        assertEquals(text(v, R.id.finalTotalTv), String.format(Locale.US, "%.2f", o.get("final_total").getAsDouble()));
        // Placing the order leaves the basket empty.
        assertEquals(0, (int) API_Client.getINSTANCE().getBasketCount(headers()).blockingGet().getItems());
    }

    @Test
    public void addressBookIn300AreaKeepsNewPlaceAndOrdersExpress() {
        OtherActivity other = basket(main(), 0);
        HashMap<String, Object> body = new HashMap<>();
        body.put("title", "Home");
        body.put("address", "Olaya");
        body.put("lat", 24.7);
        body.put("lng", 46.7);
        // The entry is created at 24.7, 46.7 through the API, before the order screen loads.
        String id = API_Client.getINSTANCE().postAddAddress(headers(), body).blockingGet().getItems().getId();
        OrderCreateBasket f = orderScreen(other);
        View v = f.getView();
        OrderCreateViewModel vm = new ViewModelProvider(f).get(OrderCreateViewModel.class);

        v.findViewById(R.id.deliveryAddressBtn).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.addressBookBtn).performClick();
        AddressBook book = (AddressBook) shown(other);
        RecyclerView rows = book.getView().findViewById(R.id.RV);
        waitUntil("address book", () -> rows.getAdapter().getItemCount() == 1);
        // the entry moved to Jeddah meanwhile: the check must go by the address-book entry
        body.put("id", id);
        body.put("lat", 21.5);
        body.put("lng", 39.2);
        API_Client.getINSTANCE().postEditAddress(headers(), body).blockingGet();
        // The entry moved to 21.5, 39.2 after the list loaded, so the row still shows the old
        // point. Coverage must still answer 300, the answer for the entry's new position.
        row(rows, 0).performClick();
        assertSame(f, shown(other));
        waitUntil("coverage", () -> vm.mutableLiveData_checkAddressCovered_basket.getValue() != null);
        assertEquals(300, vm.mutableLiveData_checkAddressCovered_basket.getValue().getCode());
        // The latest dialog is the other place's products sheet; its total must match the
        // screen's.
        Dialog products = ShadowDialog.getLatestDialog();
        assertTrue(products.isShowing());
        assertEquals(text(v, R.id.finalTotalTv), ((TextView) products.findViewById(R.id.finalTotalTv)).getText().toString());
        products.findViewById(R.id.confirmBtn).performClick();

        // the coupon goes with the new place: its delivery cost (15), not the stored one's (10)
        ((TextView) v.findViewById(R.id.couponEt)).setText("SAVE10");
        v.findViewById(R.id.checkCouponBtn).performClick();
        waitUntil("coupon", () -> new ViewModelProvider(f).get(BasketViewModel.class).mutableLiveData_checkCoupon.getValue() != null);
        // With the coupon, the delivery cost is the new place's 15.00, not the stored place's 10.
        assertEquals("15.00", text(v, R.id.deliveryCostTv));

        // express: its window from the constants, its cost and total, no date or time needed
        ((CompoundButton) v.findViewById(R.id.switchExpressDelivery)).setChecked(true);
        assertEquals(View.VISIBLE, v.findViewById(R.id.startExpressDeliveryTv).getVisibility());
        assertTrue(text(v, R.id.startExpressDeliveryTv).endsWith(" 09:00"));
        assertTrue(text(v, R.id.endExpressDeliveryTv).endsWith(" 21:00"));
        // Express needs no date, so the date row is gone.
        assertEquals(View.GONE, v.findViewById(R.id.layoutDate).getVisibility());
        // The express cost 30.00 replaces the 15.00 of normal delivery.
        assertEquals("30.00", text(v, R.id.deliveryCostTv));
        v.findViewById(R.id.orderNowBtn).performClick();
        waitUntil("order screen closed", other::isFinishing);
        JsonObject o = lastOrder();
        assertTrue(o.get("isExpress").getAsBoolean());
        // The order points to the address-book entry by id and goes to supplier2, the new place's
        // supplier.
        assertEquals(id, o.get("address_book").getAsString());
        assertEquals("supplier2", o.get("supplier_id").getAsString());
        assertEquals(text(v, R.id.finalTotalTv), String.format(Locale.US, "%.2f", o.get("final_total").getAsDouble()));
    }
}
