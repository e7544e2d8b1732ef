/*
 * Shows a list of date strings as rows of a RecyclerView and tells a listener which date was
 * picked when a row's text gains focus. The list arrives through setList, which swaps it in whole
 * and redraws every row; before that the adapter reports no rows.
 */
package com.rennolia.client.ui.order_create_refill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;

import java.util.ArrayList;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.MyViewHolder> {
    private Context context;
    private Date_EventListener listener;
    /**
     * Held by reference, not copied, and null until setList runs.
     */
    private ArrayList<String> mItems;

    public DateAdapter(Context context, Date_EventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_time, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the shown text changes: every dash becomes a slash, so an item with two dashes
        // shows two slashes.
        final String model = mItems.get(position).replace("-", "/");
        holder.contentTv.setText(model);

        // the listener gets the raw date, not the displayed one, when its row gains focus
        holder.contentTv.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) return;
            listener.onEvent_date(mItems.get(position));
        });
    }

    @Override
    public int getItemCount() {
        // Null before setList, so the list reports zero rows and nothing is bound.
        if (mItems == null) {
            return 0;
        }
        return mItems.size();
    }


    public void setList(ArrayList<String> mItems) {
        this.mItems = mItems;
        // Redraws every row; there is no per-item diff.
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView contentTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.contentTv);
        }
    }

    public interface Date_EventListener {
        void onEvent_date(String date);
    }
}
