/*
 * Shows a list of orders as row_order rows with order number, address, total, date and time, and a
 * status icon, and opens the order's details when a row is tapped. Orders fills it through setList
 * with its own list, and clear empties that same list in place before a new status is loaded.
 * Express orders get a red outline, a red icon background and no time line.
 */
package com.rennolia.client.ui.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;
import com.rennolia.client.helper.OsDateFormat;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.orders.OrdersModel;
import com.rennolia.client.ui.A_main.MainActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {
    private Context context;
    /**
     * Turns the order's raw date into the displayed form before the time is appended.
     */
    private OsDateFormat osDateFormat;

    public OrderAdapter(Context context) {
        this.context = context;
        osDateFormat = new OsDateFormat();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv, priceTv, timeTv, addressTv;
        private ImageView icon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv);
            priceTv = itemView.findViewById(R.id.priceTv);
            timeTv = itemView.findViewById(R.id.timeTv);
            addressTv = itemView.findViewById(R.id.addressTv);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    private ArrayList<OrdersModel> mItems;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Rows are not recycled, so the express background and hidden time set on one order never
        // carry over to a non-express order bound later, which is why the express branch needs no
        // step that undoes its styling.
        holder.setIsRecyclable(false);


        //express
        if (mItems.get(position).isExpress()) {
            holder.itemView.setBackgroundResource(R.drawable.bg_req_dark_red_stroke_25dp);
            holder.icon.setBackgroundResource(R.drawable.bg_req_red_14dp);
            holder.timeTv.setVisibility(View.GONE);
        }

        //set title= order number
        holder.titleTv.setText(mItems.get(position).getOrderNo());

        //set address
        holder.addressTv.setText(mItems.get(position).getAddress());

        //set price
        double price = mItems.get(position).getTotal();
        // Formats with a dot separator and two decimals, so a total of 120 shows as 120.00.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        holder.priceTv.setText(decimalFormat.format(price));

        //time
        String date = osDateFormat.formatDate(mItems.get(position).getDtDate()) + " " + mItems.get(position).getDtTime();
        // Shows the formatted date and the time as received, joined by one space.
        holder.timeTv.setText(date);

        //status icon
        switch (mItems.get(position).getStatusId()) {
            // Accepted and current orders share one icon; a status id outside these cases leaves
            // the icon the layout inflated.
            case cons.order_pending_status:
                holder.icon.setImageResource(R.drawable.ic_order_new);
                break;
            case cons.order_accepted_status:
            case cons.order_current_status:
                holder.icon.setImageResource(R.drawable.ic_order_current);
                break;
            case cons.order_finished_status:
                holder.icon.setImageResource(R.drawable.ic_order_completed);
                break;
            case cons.order_canceled_status:
                holder.icon.setImageResource(R.drawable.ic_order_canceled);
                break;
        }

        // on item click
        holder.itemView.setOnClickListener(v -> {
            // Hands the "OrderDetails" target and this order's id to the main activity's
            // navigation helper.
            MainActivity.goTo_OtherActivity("OrderDetails", mItems.get(position).getId());
        });


    }

    @Override
    public int getItemCount() {
        if (mItems == null)
            return 0;
        return mItems.size();
    }

    public void setList(ArrayList<OrdersModel> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }

    //clear
    public void clear() {
        // Empties the list in place; since setList keeps the caller's reference, this also empties
        // the list the fragment holds.
        if (mItems != null)
            mItems.clear();
        notifyDataSetChanged();
    }

}
