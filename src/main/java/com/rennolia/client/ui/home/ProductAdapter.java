/*
 * Binds a list of products to RecyclerView rows, each showing name, discounted price, image and
 * favourite state, with favourite and add-to-cart buttons. The row layout comes from the type
 * given to the constructor, and nothing is shown until setList supplies a list. Button taps first
 * check CheckGuest: guests get the login dialog, and other users trigger the EventListener
 * callbacks. A favourite tap also flips the item's favoriteId locally and rebinds every row, so
 * the icon changes before the listener's work completes.
 */
package com.rennolia.client.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennolia.client.R;
import com.rennolia.client.helper.CheckGuest;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoginDialog;
import com.rennolia.client.pojo.home.ProductModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder>{
    private Context context ;
    private int AdapterType ;
    /**
     * The adapter keeps the caller's list by reference, not a copy, so clearList empties the same
     * ArrayList the caller passed in.
     */
    private ArrayList<ProductModel> mItems ;
    private EventListener listener ;
    private LoginDialog loginDialog ;


    public ProductAdapter(Context context, int AdapterType, EventListener listener) {
        this.context = context ;
        this.AdapterType = AdapterType ;
        this.listener = listener ;
        loginDialog = new LoginDialog();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView  titleTv ,currencyTv ,priceTv;
        private ImageButton addToFavTv , addToCartTv ;
        private ImageView productImg ;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv) ;
            currencyTv = itemView.findViewById(R.id.currencyTv) ;
            priceTv = itemView.findViewById(R.id.priceTv) ;
            addToFavTv = itemView.findViewById(R.id.addToFavTv);
            addToCartTv = itemView.findViewById(R.id.addToCartTv);
            productImg = itemView.findViewById(R.id.productImg);
        }
    }

    @Override
    public ProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen once per adapter and viewType is ignored: Grid uses row_products,
        // Grid_List uses row_products_list, and any other value falls through to
        // row_product_search.
        if (AdapterType == cons.ProductAdapterType_Grid)
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_products,parent,false));
        else if (AdapterType == cons.ProductAdapterType_Grid_List)
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_products_list,parent,false));
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_search,parent,false));

    }

    @Override
    public void onBindViewHolder(ProductAdapter.MyViewHolder holder, final int position) {
        holder.titleTv.setText( mItems.get(position).getName() );

        // The discount is subtracted as an amount, not a percentage: priceForNew 120 and
        // discountPrice 20 give 100, shown as "100.00".
        double price = mItems.get(position).getPriceForNew() - mItems.get(position).getDiscountPrice();
        // US symbols keep a dot as the decimal separator whatever the device locale, and "0.00"
        // always prints two decimals, so 99.5 shows as "99.50".
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US) );
        holder.priceTv.setText( format.format( price ) );

        Glide.with(context)
                .load(mItems.get(position).getImage())
                .error(R.drawable.default_img)
                .into(holder.productImg) ;

        // Both branches set the icon because holders are recycled; without the else, a row could
        // keep the filled icon from a product bound earlier.
        if (mItems.get(position).getFavoriteId() != null)
            holder.addToFavTv.setBackground( context.getDrawable(R.drawable.ic_favorite_true) );
        else
            holder.addToFavTv.setBackground( context.getDrawable(R.drawable.ic_favorite_false) );

        holder.addToFavTv.setOnClickListener(v -> {
            if (CheckGuest.isGuest(context))
                loginDialog.showAlertDialog(context);
            else {
                // The product's own id is stored as a non-null marker so the icon flips at once;
                // set_favorite_id can later overwrite it with another value.
                if (mItems.get(position).getFavoriteId() == null){
                    // Both branches make the same toggleFav call, so the listener must work out
                    // whether to add or remove; the adapter only tracks the local flag.
                    listener.toggleFav( mItems.get(position).getId() );
                    mItems.get(position).setFavoriteId( mItems.get(position).getId() );
                    // notifyDataSetChanged rebinds all rows, not just this one, which is how the
                    // new icon gets drawn.
                    notifyDataSetChanged();
                }else {
                    listener.toggleFav( mItems.get(position).getId() );
                    mItems.get(position).setFavoriteId( null );
                    notifyDataSetChanged();
                }
            }

        });


        holder.addToCartTv.setOnClickListener(v -> {
            if (CheckGuest.isGuest(context))
                loginDialog.showAlertDialog(context);
            else {
                listener.addBasket( mItems.get(position).getId() );
            }
        });
    }

    @Override
    public int getItemCount() {
        // mItems stays null until setList is called, so an empty count avoids a crash on the first
        // layout pass.
        if (mItems == null)
            return 0;

        return mItems.size();
    }

    public void setList(ArrayList<ProductModel> items){
        mItems = items;
        notifyDataSetChanged();
    }

    public void clearList(){
        if (mItems == null) return;
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Neither the index nor the list is checked, and no notify is sent, so the icon only changes
     * the next time this row is bound.
     */
    public void set_favorite_id(String favorite_id , int pos){
        mItems.get(pos).setFavoriteId(favorite_id);
    }


    public interface EventListener{
        public void addBasket(String product_id);
        public void toggleFav(String product_id);
    }

}
