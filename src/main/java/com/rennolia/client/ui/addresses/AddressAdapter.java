/*
 * Binds saved addresses to RecyclerView rows. Each row shows a title, the address text and a radio
 * that is checked for the default address. Row actions go to an EventListener keyed by address id,
 * and edit and item click also pass the coordinates. The adapter changes no data of its own. The
 * list is replaced only through setList, which redraws every row.
 */
package com.rennolia.client.ui.addresses;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;
import com.rennolia.client.pojo.address.AddressModel;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {

    private static final String TAG = "AddressAdapter";
    private Context context;
    private ArrayList<AddressModel> mItems;
    private EventListener listener;

    /**
     * Each callback receives the address id from the bound item. Edit and item click also pass its
     * lat and lng, so the host gets the point without another lookup.
     */
    public interface EventListener {
        void onDelete(String id);
        void onCheck(String id);
        void onEdit(String id,double lat , double lng);
        void onItemClick(String id,double lat , double lng);

    }


    public AddressAdapter(Context context, EventListener listener)
    {
        this.context=context;
        this.listener=listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Binding needs mItems to be set. While it is null, getItemCount returns 0, so no row is
        // bound until setList runs.
        holder.titleTv.setText(mItems.get(position).getTitle());
        holder.addressTv.setText(mItems.get(position).getAddress());


        /* address is default*/

        if (mItems.get(position).isIsDefault()){

            holder.defaultTv.setVisibility(View.VISIBLE);
            holder.defaultAddressImg.setImageResource(R.drawable.ic_radio_check);
        }
        else {
            holder.defaultTv.setVisibility(View.GONE);
            holder.defaultAddressImg.setImageResource(R.drawable.ic_radio_uncheck);
        }


        /* on check default address */

        holder.defaultAddressImg.setOnClickListener(view -> {
            // Clicking the address that is already the default does nothing. Otherwise the radio
            // and label switch at once, before any server answer, and onCheck reports the id. The
            // previous default row keeps its check until the list is rebound.
            if (! mItems.get(position).isIsDefault()){
                holder.defaultAddressImg.setImageResource(R.drawable.ic_radio_check);
                holder.defaultTv.setVisibility(View.VISIBLE);
                listener.onCheck(mItems.get(position).getId());
            }
        });



        holder.deleteAddressBtn.setOnClickListener(view -> {

            // The row goes when the server confirms the delete and the list is fetched again.
            listener.onDelete(mItems.get(position).getId());
            // The logged value is the position captured when this row was bound.
            Log.d(TAG, "position: "+position);
        });



        /* edit address */
        holder. editAddressBtn.setOnClickListener(view -> {

            // Edit and item click pass the same three values; only the host decides how each is
            // handled.
            listener.onEdit(mItems.get(position).getId()
                    ,mItems.get(position).getLat()
                    ,mItems.get(position).getLng());
        });


        /* item click */
        holder. itemView.setOnClickListener(view -> {
            listener.onItemClick(mItems.get(position).getId()
                    ,mItems.get(position).getLat()
                    ,mItems.get(position).getLng());
        });



    }



    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return mItems==null?0:mItems.size();
    }


    public void setList(ArrayList<AddressModel> list) {
        mItems = list;
        // Rebinding every row also resets any radio the user switched in place to what the new
        // list holds.
        notifyDataSetChanged();
    }




    /**
     * Looks up the row's views once per holder, so each bind only sets values and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView defaultTv, addressTv, titleTv;
        private ImageView defaultAddressImg;
        private ImageButton editAddressBtn, deleteAddressBtn;


        public MyViewHolder(View itemView) {
            super(itemView);

            defaultTv = itemView.findViewById(R.id.defaultTv);
            addressTv = itemView.findViewById(R.id.addressTv);
            titleTv = itemView.findViewById(R.id.titleTv);
            defaultAddressImg = itemView.findViewById(R.id.defaultAddressImg);
            deleteAddressBtn = itemView.findViewById(R.id.deleteAddressBtn);
            editAddressBtn = itemView.findViewById(R.id.editAddressBtn);
        }
    }
}
