/*
 * A RecyclerView adapter that shows each MessageModel as a row with name, last message, order
 * number, a Glide-loaded avatar and a relative time. Tapping a row opens the Chat activity with
 * that row's order and receiver details. The list arrives through setList and is redrawn in full;
 * until then the count is 0.
 */
package com.rennolia.client.ui.messages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.github.marlonlom.utilities.timeago.TimeAgoMessages;
import com.rennolia.client.R;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.messages.MessageModel;
import com.rennolia.client.ui.A_chat.Chat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MyViewHolder> {

    private Context context;
    /**
     * Stays null until setList is called, which is why getItemCount checks for null.
     */
    private ArrayList<MessageModel> mItems;

    public MessagesAdapter(Context context) {
        this.context = context;

    }


    @NonNull
    @Override
    public MessagesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MessagesAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_messages, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessagesAdapter.MyViewHolder holder, int position) {
        holder.nameTv.setText(mItems.get(position).getName());
        holder.lastMsgTv.setText(mItems.get(position).getLastMsg());
        holder.orderNumTv.setText(mItems.get(position).getOrderNum());
        // Glide is tied to the adapter's context, so loads follow that context's lifecycle, not
        // the row's.
        Glide.with(context).load(mItems.get(position).getImgUrl()).into(holder.img);

        String timeAgo = "";
        try {
            String lang;
            Locale locale;
            SharedPreferences preferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
            // Defaults to cons.AR when no language is stored, a different default from the
            // back-button check in Messages.
            lang = preferences.getString(cons.language, cons.AR);
            // The stored code is read as a BCP 47 tag, so a value such as "en" or "ar" picks that
            // locale's time-ago wording.
            locale = Locale.forLanguageTag(lang);

            TimeAgoMessages messages = new TimeAgoMessages.Builder().withLocale(locale)
                    .build();
            // getTimeLong is passed to TimeAgo as the moment the relative text such as "5 minutes
            // ago" is counted from.
            timeAgo = TimeAgo.using(mItems.get(position).getTimeLong(), messages);

            holder.dateTv.setText(timeAgo);
        } catch (Exception e) {
        }

        // The listener reads the item at the position captured when the row was bound.
        holder.itemView.setOnClickListener(view -> {
            // Passes the row's order and receiver fields as string-keyed extras; Chat has to read
            // the same keys.
            Intent intent = new Intent(context, Chat.class);
            intent.putExtra("ORDER_ID", mItems.get(position).getOrder_id());
            intent.putExtra("ORDER_NUMBER", mItems.get(position).getOrderNum());
            intent.putExtra("USER_ID",mItems.get(position).getReceiverId() );
            intent.putExtra("USER_NAME", mItems.get(position).getName());
            intent.putExtra("USER_IMG", mItems.get(position).getImgUrl());
            intent.putExtra("USER_fcmToken",mItems.get(position).getReceiverFcmToken() );
            context.startActivity(intent);
        });

    }


    @Override
    public int getItemCount() {
        if (mItems == null) {
            return 0;
        } else {
            return mItems.size();
        }
    }

    public void setList(ArrayList<MessageModel> items) {
        // Keeps the caller's list itself and redraws every row; passing null makes getItemCount
        // report 0.
        mItems = items;
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView nameTv, lastMsgTv, dateTv, orderNumTv;
        private CircleImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.nameTv);
            lastMsgTv = itemView.findViewById(R.id.lastMsgTv);
            dateTv = itemView.findViewById(R.id.dateTv);
            orderNumTv = itemView.findViewById(R.id.orderNumTv);
            img = itemView.findViewById(R.id.img);
        }
    }
}
