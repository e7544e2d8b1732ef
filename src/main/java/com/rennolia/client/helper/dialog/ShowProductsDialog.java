/*
 * Shows a non-cancelable popup that lists products in a RecyclerView and fills five price lines,
 * from refillModel or, when that is null, from basketModel. The Dialog is built once and reused,
 * so texts set in one call stay until a later call overwrites them. The confirm button only closes
 * the popup, while the cancel button closes it and finishes the hosting Activity.
 */
package com.rennolia.client.helper.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;
import com.rennolia.client.pojo.edit_delivery_location.EditDeliveryLocationBasketModel;
import com.rennolia.client.pojo.edit_delivery_location.EditDeliveryLocationModel;
import com.rennolia.client.ui.order_details.OrderProductsAdapter;

import java.util.Locale;

public class ShowProductsDialog {

    private static final String TAG = "ShowProductsDialog";
    private Dialog popup;

    public void showDialog(Context context,
                           String msg,
                           EditDeliveryLocationModel refillModel,
                           EditDeliveryLocationBasketModel basketModel) {

        // Built only on the first call; later calls reuse it and ignore their context for the
        // dialog itself, though the new adapter and layout manager still use that context.
        if (popup == null) {
            popup = new Dialog(context);
            popup.setContentView(R.layout.popup_show_products);

            popup.getWindow()
                    .setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // Back press and outside taps therefore leave the popup open.
            popup.setCancelable(false);
        }
        popup.show();

        TextView msgTv = popup.findViewById(R.id.msgTv);
        TextView totalPriceTv = popup.findViewById(R.id.totalPriceTv);
        TextView totalDiscountTv = popup.findViewById(R.id.totalDiscountTv);
        TextView taxTv = popup.findViewById(R.id.taxTv);
        TextView deliveryCostTv = popup.findViewById(R.id.deliveryCostTv);
        TextView finalTotalTv = popup.findViewById(R.id.finalTotalTv);

        RecyclerView RV = popup.findViewById(R.id.RV);
        // A fresh layout manager and adapter replace the previous ones on every call, so the list
        // set in an earlier call is not kept.
        LinearLayoutManager llm = new LinearLayoutManager(context);
        OrderProductsAdapter adapter = new OrderProductsAdapter(context);
        RV.setLayoutManager(llm);
        RV.setAdapter(adapter);

        // refillModel takes precedence; when both models are null, setList is not called and the
        // five price texts keep what they showed before, from the layout or an earlier call.
        if (refillModel != null) {
            adapter.setList(refillModel.getProducts());

            // Locale.US keeps a dot as the decimal separator whatever the device locale; for
            // example 12.5 shows as 12.50 and 3 as 3.00.
            totalPriceTv.setText(String.format(Locale.US, "%.2f", refillModel.getTotalPrice()));
            totalDiscountTv.setText(String.format(Locale.US, "%.2f", refillModel.getTotalDiscount()));
            taxTv.setText(String.format(Locale.US, "%.2f", refillModel.getTax()));
            deliveryCostTv.setText(String.format(Locale.US, "%.2f", refillModel.getDeliveryCost()));
            finalTotalTv.setText(String.format(Locale.US, "%.2f", refillModel.getFinalTotal()));
        } else if (basketModel != null) {
            // basketModel must hold at least one entry. Only the first group's products are listed.
            adapter.setList(basketModel.getProducts().get(0).getProducts());

            totalPriceTv.setText(String.format(Locale.US, "%.2f", basketModel.getTotalPrice()));
            totalDiscountTv.setText(String.format(Locale.US, "%.2f", basketModel.getTotalDiscount()));
            taxTv.setText(String.format(Locale.US, "%.2f", basketModel.getTax()));
            deliveryCostTv.setText(String.format(Locale.US, "%.2f", basketModel.getDeliveryCost()));
            finalTotalTv.setText(String.format(Locale.US, "%.2f", basketModel.getFinalTotal()));
        }

        Button btnConfirm = popup.findViewById(R.id.confirmBtn);
        Button btnCancel = popup.findViewById(R.id.cancelBtn);

        msgTv.setText(msg);

        btnConfirm.setOnClickListener(v -> dismiss());

        // The cast needs context to be an Activity, or the click throws ClassCastException.
        btnCancel.setOnClickListener(v -> {
            dismiss();
            ((Activity) context).finish();
        });
    }

    public void dismiss() {
        popup.dismiss();
    }
}
