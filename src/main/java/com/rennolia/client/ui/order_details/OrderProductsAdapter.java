/*
 * Binds each product of an order to a row_order_product row, showing its name, quantity, net price
 * and image. The list comes in through setList and is kept by reference, so rows show whatever
 * that list holds at bind time. Before any list is set, the adapter reports zero rows.
 */
package com.rennolia.client.ui.order_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennolia.client.R;
import com.rennolia.client.pojo.basket.BasketProductProduct;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class OrderProductsAdapter extends RecyclerView.Adapter<OrderProductsAdapter.MyViewHolder> {
    /**
     * Used for the error toast and as the Glide request context.
     */
    private Context context;

    public OrderProductsAdapter(Context context) {
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView qtyTv, productsNameTv, priceTv;
        private ImageView productImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            qtyTv = itemView.findViewById(R.id.qtyTv);
            productsNameTv = itemView.findViewById(R.id.productsNameTv);
            priceTv = itemView.findViewById(R.id.priceTv);
            productImg = itemView.findViewById(R.id.productImg);
        }
    }

    private ArrayList<BasketProductProduct> mItems;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        //set name
        holder.productsNameTv.setText(mItems.get(position).getName());
        // Price and quantity share one try block, so a failure in either shows its message as a
        // toast instead of stopping the bind, while the name above is already set.
        try {
            //set price
            double price = mItems.get(position).getTotal() - mItems.get(position).getTotalDiscount();
            // US symbols keep the decimal separator a dot whatever the device locale; with total
            // 25.5 and discount 5 the row reads 20.50.
            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            holder.priceTv.setText(decimalFormat.format(price));


            //qty
            holder.qtyTv.setText(String.valueOf(mItems.get(position).getQty()));
        } catch (Exception e) {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        //set image
        Glide.with(context).load(mItems.get(position).getImage()).error(R.drawable.default_img).into(holder.productImg);

    }

    @Override
    public int getItemCount() {
        // Zero until setList runs, so onBindViewHolder is never reached with a null list.
        if (mItems == null)
            return 0;
        return mItems.size();
    }

    public void setList(ArrayList<BasketProductProduct> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }
}
