/*
 * Lists the chosen products, each with a quantity stepper and a line total. A row's unit price is
 * its replacement price minus its replacement discount, and the total is that price times the
 * quantity, shown with two decimals. The quantity lives on each ProductModel through setQtyLocal,
 * so the caller's list holds the quantities the user picked. The plus and minus buttons keep the
 * quantity between min_count and max_count.
 */
package com.rennolia.client.ui.order_create_refill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;
import com.rennolia.client.pojo.home.ProductModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class SelectedProductsAdapter extends RecyclerView.Adapter<SelectedProductsAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ProductModel> mItems;
    /**
     * Bounds for the stepper buttons. Binding only enforces the lower bound, by raising values
     * below 1 to 1.
     */
    private int min_count = 1, max_count = 99;
    private EventListener listener;

    public SelectedProductsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_types, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.productNameTv.setText(mItems.get(position).getName());

        double deal_price = 0.0;
        double product_price = mItems.get(position).getPriceForReplacment();
        double product_discount = mItems.get(position).getDiscountPriceReplacment();
        // Example: price 12.5 and discount 2.5 give a unit price of 10.0; with a quantity of 3 the
        // row shows "30.00".
        deal_price = product_price - product_discount;
        // This writes to the model, so a stored quantity of 0 becomes 1 in the caller's list as
        // soon as the row is bound.
        if (mItems.get(position).getQtyLocal() < 1) mItems.get(position).setQtyLocal(1);
        holder.qtyTv.setText(String.valueOf(mItems.get(position).getQtyLocal()));
        // The quantity is parsed back from the text just set, so it equals getQtyLocal at this
        // point.
        double total = deal_price * Integer.parseInt(holder.qtyTv.getText().toString());
        // Locale.US fixes the decimal separator as a dot whatever the device locale is.
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        holder.priceTv.setText(format.format(total));

        // Effectively final copy so the click lambdas can capture the unit price.
        double finalDeal_price = deal_price;

        holder.minusBtn.setOnClickListener(view -> {
            // The current quantity is taken from the displayed text, not from the model.
            int oldQty = Integer.parseInt(holder.qtyTv.getText().toString());
            // At 1 the minus button does nothing, so the quantity never drops below min_count.
            if (oldQty <= min_count)
                return;
            oldQty -= 1;
            holder.qtyTv.setText(String.valueOf(oldQty));
            // After a step the price keeps the two-decimal format. For example, 10.0 × 2 shows
            // "20.00".
            holder.priceTv.setText(format.format(finalDeal_price * oldQty));
            // The position is captured at bind time, and the new quantity is stored on the item at
            // that position.
            mItems.get(position).setQtyLocal(oldQty);

        });

        holder.plusBtn.setOnClickListener(view -> {
            int oldQty = Integer.parseInt(holder.qtyTv.getText().toString());
            // At 99 the plus button does nothing. For example, with a unit price of 10.0, going
            // from 98 to 99 shows "990.00" and stops there.
            if (oldQty >= max_count)
                return;
            oldQty += 1;
            holder.qtyTv.setText(String.valueOf(oldQty));
            holder.priceTv.setText(format.format(finalDeal_price * oldQty));
            mItems.get(position).setQtyLocal(oldQty);


        });
    }

    @Override
    public int getItemCount() {
        if (mItems == null)
            return 0;
        return mItems.size();
    }

    /**
     * Replaces the list by reference and redraws all rows; each bind raises any quantity below 1
     * in that list to 1.
     */
    public void setList(ArrayList<ProductModel> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageButton minusBtn, plusBtn;
        private TextView productNameTv, qtyTv, priceTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.priceTv);
            productNameTv = itemView.findViewById(R.id.productNameTv);
            qtyTv = itemView.findViewById(R.id.qtyTv);
            plusBtn = itemView.findViewById(R.id.plusBtn);
            minusBtn = itemView.findViewById(R.id.minusBtn);
        }
    }

    public interface EventListener {
        void updateItemTotal(double item_price);
    }

}
