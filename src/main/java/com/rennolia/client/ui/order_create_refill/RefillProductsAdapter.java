/*
 * Shows refill products as tiles with a name, an image loaded by Glide that falls back to a
 * default drawable on error, and a frame and check icon that reflect each product's isSelectedItem
 * flag. A tap on a row passes the product to the listener; the adapter never changes the selection
 * itself. To show a new selection, the caller has to update the models and rebind them, for
 * example through setList.
 */
package com.rennolia.client.ui.order_create_refill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennolia.client.R;
import com.rennolia.client.pojo.home.ProductModel;

import java.util.ArrayList;

public class RefillProductsAdapter extends RecyclerView.Adapter<RefillProductsAdapter.MyViewHolder> {
    private Context context;
    private EventListener listener;
    private ArrayList<ProductModel> mItems;
    private String selected = "selected";
    private String not_selected = "not_selected";

    public RefillProductsAdapter(Context context, EventListener eventListener) {
        this.context = context;
        this.listener = eventListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type_image, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // mItems is only read here after getItemCount reported rows, so it is non-null by then.
        ProductModel productModel = mItems.get(position);

        holder.productNameTv.setText(productModel.getName());
        Glide.with(context).load(productModel.getImage()).error(R.drawable.default_img).into(holder.productImg);

        // Selected products get the orange stroke and orange check; all others get the blue stroke
        // and gray check.
        holder.frameSelected.setBackgroundResource(
                productModel.isSelectedItem() ? R.drawable.bg_req_stroke_orange_r23 : R.drawable.bg_req_stroke_blue_r23

        );

        holder.selectedImg.setImageResource(
                productModel.isSelectedItem() ? R.drawable.ic_check_orange : R.drawable.ic_check_gray
        );

        // The same product object from the list is handed to the listener on every tap, whether or
        // not it is already selected.
        holder.itemView.setOnClickListener(view -> {

            listener.onProductSelected(productModel);

        });
    }

    @Override
    public int getItemCount() {
        if (mItems == null)
            return 0;
        return mItems.size();
    }

    /**
     * Keeps the caller's list by reference and redraws every row, so later edits to that list show
     * after the next notify.
     */
    public void setList(ArrayList<ProductModel> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImg, selectedImg;
        private TextView productNameTv;
        private FrameLayout frameSelected;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            productImg = itemView.findViewById(R.id.productImg);
            selectedImg = itemView.findViewById(R.id.selectedImg);
            productNameTv = itemView.findViewById(R.id.productNameTv);
            frameSelected = itemView.findViewById(R.id.frameSelected);
        }
    }

    public interface EventListener {
        void onProductSelected(ProductModel productModel);

        void onProductNotSelected(ProductModel productModel);

    }
}
