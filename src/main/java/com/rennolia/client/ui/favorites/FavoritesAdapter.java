/*
 * Binds favorite products into row_products cells, showing the name, the discounted price, the
 * image and a favorite icon, and sends taps to EventListener. setList keeps the caller's own list
 * object, so removals made here also change the list Favorites holds. Until a list is set, the
 * count is 0 and nothing is drawn.
 */
package com.rennolia.client.ui.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennolia.client.R;
import com.rennolia.client.pojo.favorites.FavoritesModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.MyViewHolder> {

    private ArrayList<FavoritesModel> mItems;
    private Context context;
    private EventListener listener;

    public FavoritesAdapter(Context context, EventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Implemented by Favorites: one callback for the heart tap and one for the cart tap.
     */
    public interface EventListener{
        void toggleFav(String product_id);
        void addBasket(String product_id);
    }
    /**
     * Looks up the row's views once, when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView  titleTv, currencyTv, priceTv;
        private ImageButton addToFavTv, addToCartTv;
        private ImageView productImg;
        public MyViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv);
            currencyTv = itemView.findViewById(R.id.currencyTv);
            priceTv = itemView.findViewById(R.id.priceTv);
            addToFavTv = itemView.findViewById(R.id.addToFavTv);
            addToCartTv = itemView.findViewById(R.id.addToCartTv);
            productImg = itemView.findViewById(R.id.productImg);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_products, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.titleTv.setText(mItems.get(position).getProductId().getName());
        // Shown price is priceForNew minus discountPrice with two decimals and US symbols, so 120
        // minus 20.5 gives "99.50".
        double price = mItems.get(position).getProductId().getPriceForNew()-mItems.get(position).getProductId().getDiscountPrice();
        DecimalFormat df = new DecimalFormat("0.00",DecimalFormatSymbols.getInstance(Locale.US));
        holder.priceTv.setText(df.format(price));
        Glide.with(context)
                .load(mItems.get(position).getProductId().getImage())
                .error(R.drawable.default_img)
                .into(holder.productImg);
        // A non-null favoriteId means the product is a favorite and gets the filled icon.
        if (mItems.get(position).getProductId().getFavoriteId()!=null){
            holder.addToFavTv.setBackground(context.getDrawable(R.drawable.ic_favorite_true));
        } else holder.addToFavTv.setBackground(context.getDrawable(R.drawable.ic_favorite_false));

        // The list changes before the server answers. Adding sets a placeholder id so the icon
        // flips; removing also drops the row. Neither change is undone if the request fails.
        // The row's current position is read on each tap; a tap before the rebind does nothing.
        holder.addToFavTv.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) return;
            if (mItems.get(at).getProductId().getFavoriteId()==null){
                listener.toggleFav(mItems.get(at).getProductId().getId());
                mItems.get(at).getProductId().setFavoriteId("test");
                notifyDataSetChanged();
            }
            else {
                listener.toggleFav(mItems.get(at).getProductId().getId());
                mItems.get(at).getProductId().setFavoriteId(null);
                // Removes the row from the shared list, so Favorites' mItems shrinks too.
                mItems.remove(at);
                notifyDataSetChanged();
            }
        });
        holder.addToCartTv.setOnClickListener(v -> {
            // Uses the position given when this row was bound.
            listener.addBasket(mItems.get(position).getProductId().getId());
        });
        // All three texts get background1 on every bind.
        holder.titleTv.setTextColor(ContextCompat.getColor(context, R.color.background1));
        holder.currencyTv.setTextColor(ContextCompat.getColor(context, R.color.background1));
        holder.priceTv.setTextColor(ContextCompat.getColor(context, R.color.background1));
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setList has been called.
        if (mItems == null) return 0;
        else return mItems.size();
    }



    /**
     * Keeps the given reference instead of copying it.
     */
    public void setList(ArrayList<FavoritesModel> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }
    /**
     * Clears the shared list in place; does nothing when no list was set.
     */
    public void clearList() {
        if (mItems == null) return;
        else {
            mItems.clear();
            notifyDataSetChanged();
        }
    }

}
