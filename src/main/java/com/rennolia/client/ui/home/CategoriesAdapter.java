/*
 * Shows categories as RecyclerView rows, each a single text view whose background marks the
 * selected category. The type passed to the constructor picks the row layout and the selected and
 * unselected backgrounds, and setList supplies the data. A tap only reports the category id and
 * name to the EventListener. The adapter never changes selection itself, so the owner must update
 * isSelectedCat on the items and call notifyDataSetChanged.
 */
package com.rennolia.client.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.home.Categories;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {
    private ArrayList<Categories> mItems;

    private Context context;
    private int adapterType;
    private EventListener listener;

    public EventListener getListener() {
        return listener;
    }

    public CategoriesAdapter(Context context, EventListener listener, int adapterType) {
        this.context = context;
        this.listener = listener;
        this.adapterType = adapterType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than filter, including unknown values, gets the home row layout.
        if (adapterType == cons.CategoryAdapterType_Home)
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_home_our_products, viewGroup, false));
        else if (adapterType == cons.CategoryAdapterType_Filter)
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_filter_category, viewGroup, false));
        else
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_home_our_products, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, int i) {
        Categories categories = mItems.get(i);

        if (adapterType == cons.CategoryAdapterType_Filter) {
            viewHolder.categoryNameTv.setBackgroundResource(categories.isSelectedCat() ? R.drawable.bg_req_orange_stroke_r5_selected : R.drawable.bg_req_orange_stroke_r5_unselected);
        } else {
            // Outside the filter type, an unselected row gets resource 0, which clears any
            // background left on a recycled view.
            viewHolder.categoryNameTv.setBackgroundResource(categories.isSelectedCat() ? R.drawable.bg_req_trans_orange_selected : 0);
        }

        viewHolder.categoryNameTv.setText(categories.getName());


        // The listener is set again on every bind, replacing the one from the row's previous item,
        // so a recycled view reports its current category.
        viewHolder.categoryNameTv.setOnClickListener(view -> {
            listener.onEvent(categories.getId(), categories.getName());
        });

    }


    @Override
    public int getItemCount() {
        // Before the first setList the list is null, and the adapter shows no rows.
        return mItems == null ? 0 : mItems.size();
    }

    public void setList(ArrayList<Categories> list) {
        // Keeps the caller's list object itself, so selection changes the caller makes to its
        // items show after the next notify.
        this.mItems = list;
        notifyDataSetChanged();
    }


    public interface EventListener {
        void onEvent(String category_id, String category_name);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryNameTv;

        public MyViewHolder(View v) {
            super(v);

            categoryNameTv = v.findViewById(R.id.categoryNameTv);

        }
    }


}
