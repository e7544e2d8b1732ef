/*
 * Binds notification items to row_notification rows, filling in the title, message, formatted date
 * and an icon chosen by type. The list arrives through setList, which swaps the reference and
 * redraws every row; before the first call the adapter reports zero items. Tapping a row does
 * something only for order notifications that carry non-empty body params. Those open order
 * details, either through MainActivity's static helper or by starting OtherActivity with the
 * fragment name and id as extras.
 */
package com.rennolia.client.ui.notifications;

import android.content.Context;
import android.content.Intent;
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
import com.rennolia.client.pojo.notification.NotificationsModel;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.A_other.OtherActivity;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {


    private Context context;
    private ArrayList<NotificationsModel> mItems;
    /**
     * A single formatter instance is reused for every row bound.
     */
    private OsDateFormat osDateFormat;

    public NotificationsAdapter(Context context){
        this.context = context;
        osDateFormat = new OsDateFormat();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.titleTv.setText(mItems.get(position).getTitle());
        holder.bodyTv.setText(mItems.get(position).getMsg());

        String date = osDateFormat.formatDate_Time(mItems.get(position).getDtDate());
        holder.dateTv.setText(date);


        // A type that matches none of the three cases leaves the ImageView unchanged. A recycled
        // holder then keeps the icon from whichever row it showed before.
        switch (mItems.get(position).getType()){

            case cons.notification_orders:
                holder.icon.setImageResource(R.drawable.ic_notification_type1);
                break;

            case cons.notification_offers:
                holder.icon.setImageResource(R.drawable.ic_notification_type2);
                break;

            case cons.notification_adminAlerts:
                holder.icon.setImageResource(R.drawable.ic_notification_type3);
                break;
        }


        holder.itemView.setOnClickListener(view -> {

            // Only order notifications react to a tap; offers and admin alerts do nothing when
            // clicked.
            if (mItems.get(position).getType()==cons.notification_orders){
                // The body params value is passed on as the order id. When it is null or empty,
                // the tap is ignored.
                if (mItems.get(position).getBodyParms()==null || mItems.get(position).getBodyParms().equals(""))
                    return;

                // The route depends on the context given to the constructor. If it is a
                // MainActivity, the static goTo_OtherActivity helper is used. Otherwise
                // OtherActivity is started directly, with FRAGMENT set to "OrderDetails" and the
                // id under "_id".
                if (context instanceof MainActivity) {
                    MainActivity.goTo_OtherActivity("OrderDetails", mItems.get(position).getBodyParms());
                }
                else {

                    Intent intent=new Intent(context, OtherActivity.class);
                    intent.putExtra("FRAGMENT","OrderDetails");
                    intent.putExtra( "_id", mItems.get(position).getBodyParms());
                    context.startActivity(intent);
                }
            }

        });

    }

    @Override
    public int getItemCount() {

        // mItems stays null until setList is first called, so an empty list is reported until
        // then.
        if (mItems==null)
            return 0;

        return mItems.size();
    }


    /**
     * Looks up the four child views once, when the holder is created, so binding a recycled row
     * does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTv;
        private TextView bodyTv;
        private TextView dateTv;
        private ImageView icon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.titleTv);
            bodyTv = itemView.findViewById(R.id.bodyTv);
            dateTv = itemView.findViewById(R.id.dateTv);
            icon = itemView.findViewById(R.id.icon);

        }
    }

    public void setList(ArrayList<NotificationsModel> mItems){
        // The caller's list is kept by reference rather than copied, and notifyDataSetChanged
        // redraws every row.
        this.mItems=mItems;
        notifyDataSetChanged();
    }

}
