/*
 * Shows products as image-and-name tiles using a single row layout and hands the tapped product to
 * an EventListener. The list arrives through setList, which keeps the caller's reference, and
 * clearList empties that same list. Until setList is called the adapter reports zero items.
 */
package com.rennolia.client.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennolia.client.R;
import com.rennolia.client.pojo.home.ProductModel;

import java.util.ArrayList;

public class RefillProductsAdapter extends RecyclerView.Adapter<RefillProductsAdapter.MyViewHolder>{
    private Context context ;
    private ArrayList<ProductModel> mItems ;
    private EventListener listener ;

    public RefillProductsAdapter(Context context, EventListener listener) {
        this.context = context ;
        this.listener = listener ;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImg ;
        private TextView productNameTv ;

        public MyViewHolder(View itemView) {
            super(itemView);
            productImg = itemView.findViewById(R.id.productImg) ;
            productNameTv = itemView.findViewById(R.id.productNameTv) ;
        }
    }

    @Override
    public RefillProductsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RefillProductsAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type_image_without_selected, parent, false ));
    }

    @Override
    public void onBindViewHolder(RefillProductsAdapter.MyViewHolder holder, int position) {
        holder.productNameTv.setText( mItems.get(position).getName() );
        Glide.with(context)
                .load( mItems.get(position).getImage() )
                .error(R.drawable.default_img)
                .into(holder.productImg);
        // The whole ProductModel is passed rather than just its id, taken from the position this
        // row had when it was bound.
        holder.itemView.setOnClickListener(v -> {
            listener.onProductSelected( mItems.get(position) );
        });

    }

    @Override
    public int getItemCount() {
        // mItems is null until setList runs, so zero keeps RecyclerView from reading a missing
        // list.
        if (mItems == null)
            return 0;
        return mItems.size();
    }

    public void clearList(){
        if (mItems == null) return;
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setList(ArrayList<ProductModel> items){
        mItems = items;
        notifyDataSetChanged();
    }

    public interface EventListener{
        void onProductSelected(ProductModel product);
        void onProductNotSelected(ProductModel product);
    }

}
