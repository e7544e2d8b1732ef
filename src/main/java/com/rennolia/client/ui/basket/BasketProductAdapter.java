/*
 * Binds basket products to rows and turns row taps into EventListener calls. Plus and minus change
 * the quantity text within 1 to 99, update the bound model and call changeNum at once. The same
 * text change also feeds an RxJava stream that calls updateCount with that row's cart id once the
 * quantity settles. Each bind starts a new stream and ends the holder's previous one through the
 * emitter kept in MyViewHolder. The adapter works on the list handed to setList, and clearList and
 * removeItem change that same list object.
 */
package com.rennolia.client.ui.basket;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennolia.client.R;
import com.rennolia.client.pojo.basket.BasketProductProduct;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BasketProductAdapter extends RecyclerView.Adapter<BasketProductAdapter.MyViewHolder> {
    private static final String TAG = "BasketProductAdapter";
    private EventListener listener;

    private ArrayList<BasketProductProduct> mItems;
    private Context context;
    /**
     * Quantity bounds, enforced only by the plus and minus buttons.
     */
    private int min_count = 1,max_count=99;


    public BasketProductAdapter(Context context,EventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_basket_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A recycled row first ends the stream of the product it showed: a quantity still waiting
        // for its second goes out now, and that product's watcher comes off before the new text.
        if (holder.qtyEmitter != null) holder.qtyEmitter.onComplete();
        holder.productsNameTv.setText(mItems.get(position).getName());

        // The shown price is the unit price minus its discount and is not multiplied by quantity.
        // A price of 50 with a discount of 5 shows 45.00.
        double total_price = mItems.get(position).getPriceForNew() - mItems.get(position).getDiscountPrice();

        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        holder.priceTv.setText(df.format(total_price));
        // This text is set before the watcher below is attached, so binding a row does not send a
        // quantity.
        holder.qtyTv.setText(String.valueOf(mItems.get(position).getQty()));

        holder.productsNameTv.setText(mItems.get(position).getName());
        Glide.with(context).load(mItems.get(position).getImage())
                .error(R.drawable.default_img).into(holder.productImg);

        holder.minusBtn.setOnClickListener(view -> {
            // The current count is read from the text, which holds the last tapped value.
            int c = Integer.parseInt(holder.qtyTv.getText().toString());

            // At 1, a minus tap does nothing.
            if (c <= min_count)return;

            c--;
            // Setting the text fires the watcher, which sends the new count into the debounced
            // stream. setQty keeps the model equal so a rebind shows the same number.
            holder.qtyTv.setText(String.valueOf(c));
            mItems.get(position).setQty(c);

            // The listener is told at once, ahead of the debounced update, so the fragment can
            // disable Continue.
            listener.changeNum();

        });

        holder.plusBtn.setOnClickListener(view -> {

            int c = Integer.parseInt(holder.qtyTv.getText().toString());
            if (c >= max_count)return;
            c++;
            holder.qtyTv.setText(String.valueOf(c));
            mItems.get(position).setQty(c);

            listener.changeNum();


        });
        holder.deleteBtn.setOnClickListener(view -> {
            // Delete goes straight to the listener with no debounce.
            listener.deleteItem(mItems.get(position).getCartId());

        });


        // Debounce quantity edits so only the settled value is sent to the listener, with the cart
        // id of the product bound here.
        String cart_id = mItems.get(position).getCartId();
        Observable.create(emitter -> {

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Empty text emits nothing, so clearing the field sends no count.
                    if (charSequence.length() > 0) {
                        emitter.onNext(Integer.valueOf(charSequence.toString()));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            holder.qtyTv.addTextChangedListener(watcher);
            // setCancellable runs when the stream ends, including through the onComplete from a
            // later bind.
            emitter.setCancellable(() -> holder.qtyTv.removeTextChangedListener(watcher));
            // Kept on the holder so the next bind of this row can complete this stream.
            holder.qtyEmitter = emitter;
        }).doOnNext(o -> {
            Log.d(TAG, "tomas upStream: " + o);
        })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribe(o -> {
                        // Only a value that stays unchanged for 1000 ms is sent, and a repeat of
                        // the last sent value is dropped. Quick taps 3, 4, 5 send only 5. By
                        // default, debounce calls this on RxJava's computation scheduler; a row
                        // bound again sends its waiting value at once, on the main thread.
                        listener.updateCount(Integer.parseInt(o.toString()),cart_id);
                });


    }

    /**
     * Blocks the calling thread for time milliseconds. An interruption is printed and the method
     * returns early.
     */
    private void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void refresh_count() {

    }

    @Override
    public int getItemCount() {

       // Before setList is called the list is null, and the adapter reports no rows.
       return mItems == null ? 0 : mItems.size();
    }

    public void setList(ArrayList<BasketProductProduct> models) {
        // A null list is ignored, so the previous rows stay.
        if(models==null)return;
        // The list is kept rather than copied, so clearList and removeItem later change the
        // caller's object too.
        this.mItems = models;
        notifyDataSetChanged();
    }
    public void clearList() {
        if(mItems==null)return;
        mItems.clear();
        notifyDataSetChanged();
    }

    public void removeItem(String cart_id) {
        // Only the first row with this cart id is removed, and if no row matches nothing changes.
        for (BasketProductProduct model : mItems) {
            if (model.getCartId().equals(cart_id)){
                mItems.remove(model);
                notifyDataSetChanged();
                // Breaking right after the remove stops the loop before it steps on the changed
                // list, which would throw ConcurrentModificationException.
                break;
            }
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImg;
        private TextView productsNameTv;
        private TextView priceTv;
        private TextView qtyTv;
        private ImageButton minusBtn, plusBtn, deleteBtn;
        /**
         * Emitter of the stream started by this holder's last bind. It is null until the first
         * bind.
         */
        private ObservableEmitter<Object> qtyEmitter;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            productImg = itemView.findViewById(R.id.productImg);
            productsNameTv = itemView.findViewById(R.id.productsNameTv);
            priceTv = itemView.findViewById(R.id.priceTv);
            qtyTv = itemView.findViewById(R.id.qtyTv);
            minusBtn = itemView.findViewById(R.id.minusBtn);
            plusBtn = itemView.findViewById(R.id.plusBtn);
            deleteBtn = itemView.findViewById(R.id.deleteBtn);
        }
    }

    /**
     * Callbacks to the host: changeNum on every tap, updateCount after the count settles, and
     * deleteItem on the delete button.
     */
    public interface EventListener{
        void updateCount(int count,String cart_id);
        void deleteItem(String cart_id);
        void changeNum();
    }



}
