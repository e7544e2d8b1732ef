/*
 * Robolectric tests for the refill order flow, from the main screen through OrderCreateRefill to
 * Payment, ending with checks on the order the server recorded. UI steps come from the inherited
 * OrderSteps helpers (main, row, shown, pickDate, pickTime, pickOnMap, pickUncovered, toast, idle,
 * lastOrder). The tests wait on LiveData in the fragments' own OrderCreateViewModel and
 * PaymentViewModel for the coverage and coupon results. Each run ends by comparing the on-screen
 * total with final_total from the recorded order, formatted to two decimals in the US locale.
 */
package com.rennolia.client.ui;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rennolia.client.R;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.A_other.OtherActivity;
import com.rennolia.client.ui.order_create_refill.OrderCreateRefill;
import com.rennolia.client.ui.order_create_refill.OrderCreateViewModel;
import com.rennolia.client.ui.payment.Payment;
import com.rennolia.client.ui.payment.PaymentViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RefillOrderTest extends OrderSteps {

    @Test
    public void refillFromAHomeProductThroughPayment() {
        MainActivity main = main();
        main.findViewById(R.id.refillTextView).performClick();
        RecyclerView home = main.findViewById(R.id.RVProducts);
        // The home list must hold exactly three refill products before a row is tapped.
        waitUntil("home refill products", () -> home.getAdapter() != null && home.getAdapter().getItemCount() == 3);
        row(home, 1).performClick();
        OtherActivity other = follow(main, OtherActivity.class);
        // The tapped home product travels as "_id"; it must start as the single chosen item and
        // become the first order line.
        String preselected = other.getIntent().getStringExtra("_id");
        Fragment f = shown(other);
        assertTrue(f instanceof OrderCreateRefill);
        View v = f.getView();
        RecyclerView refill = v.findViewById(R.id.RVRefillProducts), chosen = v.findViewById(R.id.RVSelectedProducts);
        waitUntil("refill products", () -> refill.getAdapter().getItemCount() == 3);
        assertEquals(1, chosen.getAdapter().getItemCount());

        // quantity 2, one more product (the first keeps its 2), quantity 3
        row(chosen, 0).findViewById(R.id.plusBtn).performClick();
        // Adding from the refill list appends a second chosen row; the first row went from 1 to 2
        // and two taps take the new row from 1 to 3.
        row(refill, 0).performClick();
        assertEquals(2, chosen.getAdapter().getItemCount());
        row(chosen, 1).findViewById(R.id.plusBtn).performClick();
        row(chosen, 1).findViewById(R.id.plusBtn).performClick();
        assertEquals("3", text(row(chosen, 1), R.id.qtyTv));

        // The date is kept for comparison with dt_date, and continuing without a time is refused
        // with a toast.
        String day = pickDate(f);
        v.findViewById(R.id.continueBtn).performClick();
        assertEquals(app.getString(R.string.select_order_time), toast());
        pickTime(f);
        pickOnMap(other, v, 24.7, 46.7);
        assertEquals("Riyadh,Street 24.7", text(v, R.id.addressTv));
        // ViewModelProvider(f) returns the fragment's own instance, so its LiveData shows the
        // coverage check started by the map pick; code 200 is expected for this point.
        OrderCreateViewModel vm = new ViewModelProvider(f).get(OrderCreateViewModel.class);
        waitUntil("coverage", () -> vm.mutableLiveData_checkAddressCovered_refill.getValue() != null);
        assertEquals(200, vm.mutableLiveData_checkAddressCovered_refill.getValue().getCode());
        v.findViewById(R.id.continueBtn).performClick();

        // Payment: the refill prices of the chosen items
        Payment pay = (Payment) shown(other);
        View p = pay.getView();
        waitUntil("refill prices", () -> text(p, R.id.finalTotalTv).length() > 0);
        // A non-express order at this point is expected to cost 10.00 for delivery.
        assertEquals("10.00", text(p, R.id.deliveryCostTv));
        String total = text(p, R.id.finalTotalTv);
        PaymentViewModel coupons = new ViewModelProvider(pay).get(PaymentViewModel.class);
        ((TextView) p.findViewById(R.id.couponEt)).setText("SAVE-NOT");
        p.findViewById(R.id.checkCouponBtn).performClick();
        // A refused coupon must leave the total as it was; only an accepted one changes it.
        waitUntil("coupon refused", () -> Boolean.FALSE.equals(coupons.mutableLiveData_isCouponValid.getValue()));
        assertEquals(total, text(p, R.id.finalTotalTv));
        ((TextView) p.findViewById(R.id.couponEt)).setText("REFILL5");
        p.findViewById(R.id.checkCouponBtn).performClick();
        waitUntil("coupon taken", () -> !text(p, R.id.finalTotalTv).equals(total));
        // an edit after the check is not sent: the checked code is
        ((TextView) p.findViewById(R.id.couponEt)).setText("REFILL");
        // The points button is expected to give PaymentType 3 in the recorded order.
        p.findViewById(R.id.pointsPaymentBtn).performClick();
        p.findViewById(R.id.continueBtn).performClick();
        waitUntil("payment closed", other::isFinishing);

        JsonObject o = lastOrder();
        // The toast must name the order number the server recorded.
        assertEquals(toast(), "Your order #" + o.get("Order_no").getAsString() + " was placed");
        assertEquals(2, o.get("OrderType").getAsInt());
        assertEquals(3, o.get("PaymentType").getAsInt());
        assertEquals("REFILL5", o.get("couponCode").getAsString());
        assertEquals(day, o.get("dt_date").getAsString());
        assertEquals(text(p, R.id.finalTotalTv), String.format(java.util.Locale.US, "%.2f", o.get("final_total").getAsDouble()));
        JsonArray lines = o.getAsJsonArray("lines");
        // Lines follow the order of selection: the preselected product with quantity 2, then the
        // added one with 3.
        assertEquals(preselected, lines.get(0).getAsJsonObject().get("product_id").getAsString());
        assertEquals(2, lines.get(0).getAsJsonObject().get("qty").getAsInt());
        assertEquals(3, lines.get(1).getAsJsonObject().get("qty").getAsInt());
    }

    @Test
    public void refillFromTheFabMissingFields300AndExpress() {
        MainActivity main = main();
        main.findViewById(R.id.refillFAB).performClick();
        OtherActivity other = follow(main, OtherActivity.class);
        Fragment f = shown(other);
        View v = f.getView();
        RecyclerView refill = v.findViewById(R.id.RVRefillProducts), chosen = v.findViewById(R.id.RVSelectedProducts);
        waitUntil("refill products", () -> refill.getAdapter().getItemCount() == 3);
        // Entering from the FAB preselects nothing.
        assertEquals(0, chosen.getAdapter().getItemCount());

        // missing date, then position (express needs no date or time), products before a position
        v.findViewById(R.id.continueBtn).performClick();
        assertEquals(app.getString(R.string.select_order_date), toast());
        ((CompoundButton) v.findViewById(R.id.switchExpressDelivery)).setChecked(true);
        assertEquals(View.GONE, v.findViewById(R.id.layoutDate).getVisibility());
        assertTrue(text(v, R.id.startExpressDeliveryTv).endsWith(" 09:00"));
        v.findViewById(R.id.continueBtn).performClick();
        assertEquals(app.getString(R.string.select_your_location), toast());
        v.findViewById(R.id.deliveryAddressBtn).performClick();
        assertEquals(app.getString(R.string.select_products_first), toast());

        // a product, then a point another place covers: 300 with its products dialog
        row(refill, 2).performClick();
        v.findViewById(R.id.deliveryAddressBtn).performClick();
        // idle lets the address sheet appear so it is the latest dialog; closing it must dismiss
        // it.
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.closeSheetBtn_address).performClick();
        assertFalse(sheet.isShowing());
        // An uncovered point leaves the location unset, so continuing still asks for one.
        pickUncovered(other, v);
        v.findViewById(R.id.continueBtn).performClick();
        assertEquals(app.getString(R.string.select_your_location), toast());
        pickOnMap(other, v, 21.5, 39.2);
        OrderCreateViewModel vm = new ViewModelProvider(f).get(OrderCreateViewModel.class);
        waitUntil("coverage", () -> vm.mutableLiveData_checkAddressCovered_refill.getValue() != null);
        // Code 300 must open a dialog listing the one chosen product; confirming accepts the other
        // place.
        assertEquals(300, vm.mutableLiveData_checkAddressCovered_refill.getValue().getCode());
        Dialog products = ShadowDialog.getLatestDialog();
        assertTrue(products.isShowing());
        assertEquals(1, ((RecyclerView) products.findViewById(R.id.RV)).getAdapter().getItemCount());
        products.findViewById(R.id.confirmBtn).performClick();

        // back from the address book: no dialog again, the product stays selected
        v.findViewById(R.id.deliveryAddressBtn).performClick();
        idle();
        // The address book replaces the fragment, and going back must return the very same
        // instance f without reopening the products dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.addressBookBtn).performClick();
        shown(other).getView().findViewById(R.id.backBtn).performClick();
        assertSame(f, shown(other));
        assertFalse(products.isShowing());

        // unselecting the only product stops it; selecting it again goes on
        row(refill, 2).performClick();
        assertEquals(0, chosen.getAdapter().getItemCount());
        v.findViewById(R.id.continueBtn).performClick();
        assertEquals(app.getString(R.string.select_replace_items), toast());
        row(refill, 2).performClick();

        // back from the basket the products start afresh: one tap selects again
        v.findViewById(R.id.basketBtn).performClick();
        // The basket is empty, so the test waits for the no_products toast before going back.
        waitUntil("the empty basket", () -> app.getString(R.string.no_products).equals(toast()));
        shown(other).getView().findViewById(R.id.backBtn).performClick();
        assertSame(f, shown(other));
        // One tap selects again, which shows the selection was cleared on return.
        row(refill, 2).performClick();
        assertEquals(1, chosen.getAdapter().getItemCount());
        v.findViewById(R.id.continueBtn).performClick();

        // the new place's express cost (30), not the stored place's (25)
        Payment pay = (Payment) shown(other);
        View p = pay.getView();
        waitUntil("refill prices", () -> text(p, R.id.finalTotalTv).length() > 0);
        assertEquals("30.00", text(p, R.id.deliveryCostTv));
        // The coupon section is hidden in this flow.
        assertEquals(View.GONE, p.findViewById(R.id.contentCoupon).getVisibility());
        p.findViewById(R.id.continueBtn).performClick();
        waitUntil("payment closed", other::isFinishing);
        JsonObject o = lastOrder();
        // The order must be express and sent to place2, and with no payment button tapped
        // PaymentType is expected to be 1.
        assertTrue(o.get("isExpress").getAsBoolean());
        assertEquals("place2", o.get("place_id").getAsString());
        assertEquals(1, o.get("PaymentType").getAsInt());
        assertEquals(text(p, R.id.finalTotalTv), String.format(java.util.Locale.US, "%.2f", o.get("final_total").getAsDouble()));
    }
}
