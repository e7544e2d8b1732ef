/*
 * Shows delivery time slots as "from - to" text and reports a slot to the listener when its row's
 * text view gains focus. The listener receives only the display string, not the TimesModel or an
 * id. Until setList is called, the list is null and no rows are shown.
 */
package com.rennolia.client.ui.order_create_refill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;
import com.rennolia.client.pojo.times_dates.TimesModel;

import java.util.ArrayList;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<TimesModel> mItems;
    private Time_EventListener listener;

    public TimeAdapter(Context context, Time_EventListener eventListener) {
        this.context = context;
        this.listener = eventListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_time, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TimesModel timesModel = mItems.get(position);
        // Example: from "10:00" and to "12:00" give "10:00 - 12:00", which is both the label and
        // the value sent to the listener.
        String from_to = timesModel.getFrom() + " - " + mItems.get(position).getTo();
        holder.contentTv.setText(from_to);

        // Slots are reported on focus change, not on click, and only when the row gains focus.
        holder.contentTv.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) listener.onEvent_time(from_to);
        });
    }

    @Override
    public int getItemCount() {
        if (mItems == null)
            return 0;
        return mItems.size();
    }

    /**
     * Replaces the slots by reference and redraws all rows; passing null empties the list.
     */
    public void setList(ArrayList<TimesModel> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView contentTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.contentTv);
        }
    }

    public interface Time_EventListener {
        void onEvent_time(String time);
    }
}
