/*
 * Renders chat messages as RecyclerView rows. Each item gets the sender or receiver layout, and
 * the message time is shown as a relative phrase in the app language. getItemViewType maps each
 * item's type flag to one of two view-type ids, and onCreateViewHolder turns that id into a
 * layout. setItems swaps in the caller's list and redraws every row.
 */
package com.rennolia.client.ui.A_chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.github.marlonlom.utilities.timeago.TimeAgoMessages;
import com.rennolia.client.R;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.chat.ChatModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {
    private ArrayList<ChatModel> mItems = new ArrayList<>();
    private Context context;
    /**
     * These are view-type ids. An item whose getType() is true gets MSG_RECEIVER (0), and false
     * gets MSG_SENDER (1).
     */
    private int MSG_SENDER = 1, MSG_RECEIVER = 0;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MSG_SENDER) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_sender, parent, false));
        } else {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_reciver, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.content_tv.setText(mItems.get(position).getContent());

        // The language is read from preferences on every bind, with "ar" as the default. A tag
        // such as "en" gives an English locale for the phrases.
        Locale locale = Locale.forLanguageTag(context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE).getString(cons.language, "ar"));
        // If building the messages or formatting the time throws, the row shows the raw long time
        // value as text.
        try {
            TimeAgoMessages messages = new TimeAgoMessages.Builder().withLocale(locale).build();
            String timeAgo = TimeAgo.using(mItems.get(position).getTime_long(), messages);
            holder.time_tv.setText(timeAgo);
        } catch (Exception e) {
            holder.time_tv.setText(String.valueOf(mItems.get(position).getTime_long()));
        }
        // A tap toggles the time line. Visibility is never reset in bind, so a recycled holder
        // keeps the visibility its last row had.
        holder.content_tv.setOnClickListener(view -> {
            if (holder.time_tv.getVisibility() == View.VISIBLE) {
                holder.time_tv.setVisibility(View.GONE);
            } else {
                holder.time_tv.setVisibility(View.VISIBLE);
            }
        });




    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setItems(ArrayList<ChatModel> items) {
        // The caller's list is stored by reference, not copied. Later changes to it show up only
        // after the next notify call.
        this.mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any exception while reading the item falls back to the sender layout.
        try {
            return mItems.get(position).getType() ? MSG_RECEIVER : MSG_SENDER;

        } catch (Exception e) {
            return MSG_SENDER;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView content_tv, time_tv;
        private CircleImageView driverImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            content_tv = itemView.findViewById(R.id.content_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            driverImg = itemView.findViewById(R.id.driverImg);
        }
    }
}
