/*
 * ViewModel for a client's chats with drivers, kept in the Firebase Realtime Database under
 * cons.CHAT, one node per order id. getChat listens on one order's node and publishes its sorted
 * messages, order number and driver. It also sets the isNewChat and isUserDeleted flags that
 * sendMSG reads. sendMSG either writes a new chat root and its first message or appends to the
 * existing chat; either way it then sends a push notification through Retrofit and reports on
 * mutableLiveData_send. getMessages separately listens on the whole chat node to list the chats
 * whose user id matches the stored one. getChat must run before sendMSG, and onCleared removes the
 * listeners.
 */
package com.rennolia.client.ui.A_chat;

import static android.content.Context.MODE_PRIVATE;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rennolia.client.R;
import com.rennolia.client.data.api.API_Client_PushNotifications;
import com.rennolia.client.data.api.API_Interface;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.send_notification.RequestNotificaton;
import com.rennolia.client.helper.send_notification.SendNotificationModel;
import com.rennolia.client.pojo.chat.ChatModel;
import com.rennolia.client.pojo.chat.ChatUserModel;
import com.rennolia.client.pojo.messages.MessageModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatViewModel extends ViewModel {

    /**
     * Messages of the open chat; null means it can't be shown: closed, deleted by the user,
     * absent, unreadable or cancelled.
     */
    MutableLiveData<ArrayList<ChatModel>> mutableLiveData = new MutableLiveData<>();
    /**
     * Gets "DONE!" once a send's write and notification are issued, or null when the send is
     * refused because the user deleted the chat.
     */
    MutableLiveData<String> mutableLiveData_send = new MutableLiveData<>();

    /**
     * Driver read from the chat's driver node, or null when the chat has none.
     */
    MutableLiveData<ChatUserModel> mutableLiveData_driver = new MutableLiveData<>();

    MutableLiveData<String> mutableLiveData_orderNumber = new MutableLiveData<>();

    /**
     * Shared by getChat's listener, which clears and refills it on each snapshot, and by
     * addMsgToFirebase, which appends the new message and writes the whole list back; getChat must
     * have run so it isn't null.
     */
    private ArrayList<ChatModel> mItems;
    private ArrayList<MessageModel> mItemsMessages;

    private Dialog popup_loading;

    private DatabaseReference reference;
    private ValueEventListener chatListener, messagesListener;

    private String TAG = "MessagesViewModel";
    /**
     * isNewChat becomes true when the order's node doesn't exist and makes sendMSG create the
     * root; isUserDeleted blocks sends and notifications; isDriverDeleted is only stored.
     */
    private boolean isNewChat = false , isDriverDeleted = false ,isUserDeleted = false;

    public MutableLiveData<ArrayList<MessageModel>> mutableLiveData_messages = new MutableLiveData<>();

    void getChat(final String order_id, final Context context)
    {
        // Each call makes a new non-cancelable dialog; every path through the first callback
        // dismisses it.
        showpopUp_loading(context);

        mItems = new ArrayList<>();
        // A listener from an earlier call (createNewFirebaseRoot calls again) is replaced, not kept.
        if (chatListener != null) reference.removeEventListener(chatListener);
        reference = FirebaseDatabase.getInstance().getReference().child(cons.CHAT).child(order_id);

        chatListener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                mItems.clear();

                if (snapshot.exists())
                {
                    isNewChat = false;

                    // A CAN_OPEN of false closes the chat: null is published and nothing further
                    // is read, not even the deletion flags.
                    if (snapshot.child(cons.CAN_OPEN).exists())
                    {
                        boolean canOpen = (boolean) snapshot.child(cons.CAN_OPEN).getValue();
                        if (!canOpen)
                        {
                            mutableLiveData.setValue(null);
                            popup_loading.dismiss();
                            return;
                        }

                    }else {
                        // A missing flag is written with its default, and that write changes the
                        // node, so the listener runs again.
                        reference.child(cons.CAN_OPEN).setValue(true);
                    }

                    if (snapshot.hasChild(cons.IS_USER_DELETED))
                    {
                        // A chat the user deleted is shown as deleted and never loads its
                        // messages.
                        if ((boolean) snapshot.child(cons.IS_USER_DELETED).getValue()){
                            isUserDeleted = true;
                            Toast.makeText(context, R.string.this_chat_is_deleted, Toast.LENGTH_SHORT).show();
                            mutableLiveData.setValue(null);
                            popup_loading.dismiss();
                            return;
                        }else {
                            isUserDeleted = false;
                        }
                    }else {
                        reference.child(cons.IS_USER_DELETED).setValue(false);
                    }

                    if (snapshot.child(cons.IS_DRIVER_DELETED).exists())
                    {
                        isDriverDeleted = (boolean) snapshot.child(cons.IS_DRIVER_DELETED).getValue();
                    }

                    try {

                        // Any message lacking a field or holding the wrong type throws here, and
                        // the catch below turns the whole chat into null.
                        HashMap<String, Object> hashMap = (HashMap<String, Object>) snapshot.child(cons.CONVERSATION).getValue();

                        // A chat root written before its first message has no conversation yet.
                        if (hashMap != null) for (Object o : hashMap.values()) {
                            Map singleMsg = (Map) o;
                            String _id = (String) singleMsg.get(cons.ID);

                            String content = (String) singleMsg.get(cons.CONTENT);

                            // Firebase returns whole numbers as Long, which is why a plain long
                            // cast works for stored times.
                            long time_long = (long) singleMsg.get(cons.TIME_LONG);

                            boolean type = (boolean) singleMsg.get(cons.TYPE);

                            mItems.add(new ChatModel(_id, content, time_long, type));
                        }

                        // Order comes from ChatModel.compareTo applied to the second message's
                        // time_long.
                        Collections.sort(mItems, new ConversationComparator());

                        // to update that i read the msg
                        FirebaseDatabase.getInstance().getReference().child(cons.CHAT).child(order_id).child(cons.IS_READ_USER).setValue(true);

                        // Published only after sorting and after the read flag is set.
                        mutableLiveData.setValue(mItems);

                        if (snapshot.hasChild(cons.ORDER_NUMBER))
                        {
                            // toString accepts an order number stored as either text or number.
                            mutableLiveData_orderNumber.setValue(snapshot.child(cons.ORDER_NUMBER).getValue().toString());
                        }
                        if (snapshot.hasChild(cons.DRIVER))
                        {
                            ChatUserModel model = new ChatUserModel();
                            // A driver node missing any of these children gives a null getValue
                            // and throws; the catch then publishes a null chat.
                            model.set_id(snapshot.child(cons.DRIVER).child(cons.ID).getValue().toString());
                            model.setFcmToken(snapshot.child(cons.DRIVER).child(cons.FCM_TOKEN).getValue().toString());
                            model.setName(snapshot.child(cons.DRIVER).child(cons.NAME).getValue().toString());
                            model.setImg(snapshot.child(cons.DRIVER).child(cons.IMG).getValue().toString());

                            mutableLiveData_driver.setValue(model);
                        }else {
                            mutableLiveData_driver.setValue(null);
                        }

                        popup_loading.dismiss();
                    } catch (Exception e) {
                        popup_loading.dismiss();
                        mutableLiveData.setValue(null);
                    }


                }else {
                    // No node yet: the next sendMSG will build the chat root instead of appending.
                    isNewChat = true;

                    popup_loading.dismiss();
                    mutableLiveData.setValue(null);

                    mutableLiveData_driver.setValue(null);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On cancellation both chat and driver are cleared, so observers see the same
                // result as an absent chat.
                popup_loading.dismiss();
                mutableLiveData_driver.setValue(null);
                mutableLiveData.setValue(null);
            }
        });



    }

    /**
     * model is the driver; its FCM token addresses the notification, and for a new chat it becomes
     * the driver node as well.
     */
    void sendMSG(String msg, String order_id,String order_number, Context context,ChatUserModel model)
    {
        if (isUserDeleted)
        {
            Toast.makeText(context, R.string.this_chat_is_deleted, Toast.LENGTH_SHORT).show();
            mutableLiveData_send.setValue(null);
            return;
        }

        if (isNewChat)
        {
            createNewFirebaseRoot(msg , order_id,order_number , context , model);
        }else {
            addMsgToFirebase(order_id,order_number , msg  , context  , model.getFcmToken());
        }

    }

    /**
     * Being non-cancelable, the dialog closes only when a getChat listener path dismisses it; each
     * new call overwrites the field.
     */
    private void showpopUp_loading(Context context)
    {
        popup_loading = new Dialog(context);
        popup_loading.setContentView(R.layout.popup_loading);
        popup_loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup_loading.setCancelable(false);
        popup_loading.show();

    }


    /**
     * Writes the chat summary, then re-runs getChat, which replaces mItems with an empty list
     * before addMsgToFirebase appends. Traced: mItems becomes [] and then [msg], so the first
     * message is written alone.
     */
    private void createNewFirebaseRoot(String msg, String order_id,String order_number, Context context,ChatUserModel chatUser) {

        // add msg to firebase
        DatabaseReference database_chat_ref = FirebaseDatabase.getInstance().getReference().child(cons.CHAT).child(order_id);

        database_chat_ref.push();

        HashMap<String, String> map_user = new HashMap<>();

        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, MODE_PRIVATE);
        // Empty strings are stored when no user data is saved.
        String id_user = sharedPreferences.getString(cons._id, "");
        String image_user = sharedPreferences.getString(cons.image, "");
        String name_user = sharedPreferences.getString(cons.full_name, "");

        // The token arrives asynchronously; if fetching fails, nothing is written and
        // mutableLiveData_send gets no value.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                return;
            }

            // Get new FCM registration token
            String fcmToken_user = task.getResult();

            map_user.put(cons.ID, id_user);
            map_user.put(cons.IMG, image_user);
            map_user.put(cons.NAME, name_user);
            map_user.put(cons.fcmToken, fcmToken_user);

            HashMap<String, String> map_driver = new HashMap<>();
            map_driver.put(cons.ID, chatUser.get_id());
            map_driver.put(cons.IMG, chatUser.getImg());
            map_driver.put(cons.NAME, chatUser.getName());
            map_driver.put(cons.fcmToken, chatUser.getFcmToken());

            HashMap<String, Object> conversation_map = new HashMap<>();

            long time_long = Calendar.getInstance().getTimeInMillis();
            conversation_map.put(cons.EDIT_TIME_LONG, time_long);

            // The sender has read the chat and the driver has not.
            conversation_map.put(cons.IS_READ_USER, true);
            conversation_map.put(cons.IS_READ_DRIVER, false);

            conversation_map.put(cons.LAST_MSG, msg);;
            conversation_map.put(cons.ORDER_NUMBER, order_number);

            conversation_map.put(cons.USER, map_user);
            conversation_map.put(cons.DRIVER, map_driver);

            conversation_map.put(cons.IS_USER_DELETED, false);
            conversation_map.put(cons.IS_DRIVER_DELETED, false);


            // updateChildren changes only the listed children, so existing ones are kept.
            database_chat_ref.updateChildren(conversation_map);

            getChat(order_id , context);

            // add the first MSG to firebase
            addMsgToFirebase(order_id,order_number, msg, context, chatUser.getFcmToken());

            return;
        });

    }

    /**
     * Adds the new message with type false to mItems, then writes every message in mItems plus the
     * summary fields in one multi-path update, and notifies the driver.
     */
    private void addMsgToFirebase(String order_id,String order_number, String msg, Context context,String fcmToken_driver) {

        //add msg to firebase
        DatabaseReference database_chat_ref = FirebaseDatabase.getInstance().getReference().child(cons.CHAT).child(order_id);

        HashMap<String, Object> conversation_map = new HashMap<>();

        long time_long = Calendar.getInstance().getTimeInMillis();

        // The message key is generated locally rather than by push.
        String _id_msg = RandomID();

        // This appends to the listener's list, so the listener's next snapshot replaces it with
        // what the database holds.
        mItems.add(new ChatModel(_id_msg,msg,time_long,false));

        Log.d(TAG, "mItems-size: " + mItems.size());

        for (ChatModel msg_single : mItems){
            Map<String , Object> msg_map = new HashMap<>();
            msg_map.put(cons.TIME_LONG,msg_single.getTime_long());
            msg_map.put(cons.CONTENT,msg_single.getContent());
            msg_map.put(cons.TYPE,msg_single.getType());
            msg_map.put(cons.ID,msg_single.get_id());

            Log.d(TAG, "_id: " + msg_single.get_id());

            // Each message is written under its own key, so messages this list lacks (the
            // driver's newer ones) stay in the conversation.
            conversation_map.put(cons.CONVERSATION + "/" + msg_single.get_id(), msg_map);
        }

        HashMap<String, String> map_user = new HashMap<>();

        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, MODE_PRIVATE);
        String id_user = sharedPreferences.getString(cons._id, "");
        String image_user = sharedPreferences.getString(cons.image, "");
        String name_user = sharedPreferences.getString(cons.full_name, "");

        // The map is filled and written only after the user's token is known, so the message and
        // summary go out together.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                return;
            }

            // Get new FCM registration token
            String fcmToken_user = task.getResult();

            map_user.put(cons.ID, id_user);
            map_user.put(cons.IMG, image_user);
            map_user.put(cons.NAME, name_user);
            map_user.put(cons.fcmToken, fcmToken_user);

            conversation_map.put(cons.USER, map_user);
            // The driver sees the chat as unread, and EDIT_TIME_LONG gives the chat list its
            // latest activity time.
            conversation_map.put(cons.IS_READ_DRIVER, false);
            conversation_map.put(cons.LAST_MSG, msg);
            conversation_map.put(cons.EDIT_TIME_LONG, time_long);

            try {
                // updateChildren is asynchronous, so this catch sees only exceptions thrown at
                // call time and not a write that fails later.
                database_chat_ref.updateChildren(conversation_map);
            } catch (Exception e) {
                Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Traced: a name N and order number 1042 give the title "N - 1042".
            String title = name_user + " - " + order_number;

            Log.d(TAG, "clientFcmToken: " + fcmToken_driver);

            sendNotification(fcmToken_driver , new SendNotificationModel(msg, title,
                    "default",order_id , 1));

            // Set as soon as the write and notification are issued, without waiting for either to
            // complete.
            mutableLiveData_send.setValue("DONE!");
        });

    }

    /**
     * Does nothing for a chat the user deleted; otherwise the request carries the model and a data
     * map whose chat_order_id names the chat, and the outcome is only logged.
     */
    private void sendNotification(String userFcmToken, SendNotificationModel notificationModel) {

        if (isUserDeleted) {return;}

        Log.d(TAG, "sendNotification: START");
        RequestNotificaton requestNotificaton = new RequestNotificaton();
        requestNotificaton.setSendNotificationModel(notificationModel);
        requestNotificaton.setTo(userFcmToken);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("chat_order_id", notificationModel.getChat_order_id());

        requestNotificaton.setDataHashMap(hashMap);

        // The client and interface come from the app's push notification API setup, and enqueue
        // runs the call off the main thread.
        API_Interface apiInterface = API_Client_PushNotifications.getClient().create(API_Interface.class);

        apiInterface.sendNotification_chat(requestNotificaton).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d(TAG, "sendNotification: SENT SUCCESSFULLY");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, "sendNotification: FAILED");
            }
        });
    }

    /**
     * Builds "-M" plus 18 characters drawn from 62 letters and digits, giving 20 characters, with
     * no collision check against existing keys.
     */
    private String RandomID()
    {
        String characters = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
        int lengthOfID = 18;
        Random rand = new Random();
        StringBuilder stringBuilder = new StringBuilder(lengthOfID);
        for(int i=0;i<lengthOfID;i++){
            stringBuilder.append(characters.charAt(rand.nextInt(characters.length())));
        }
        return "-M"+stringBuilder.toString();
    }


    /**
     * Delegates the ordering to ChatModel.compareTo against the other message's time.
     */
    private class ConversationComparator implements Comparator<ChatModel> {
        @Override
        public int compare(ChatModel chatModel1, ChatModel chatModel2)
        {
            return chatModel1.compareTo(chatModel2.getTime_long());
        }
    }





    ///////// ************* Messages Section *************///////////

    public void getMessages(Context context) {
        // Reads the whole chat node, every order's chat, on each change and keeps only the user's
        // own chats.
        mItemsMessages = new ArrayList<>();

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(cons.CHAT);

        messagesListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                mItemsMessages.clear();

                // An empty node publishes null and removes the listener, so the list stops
                // updating until getMessages runs again.
                if (snapshot.exists() && snapshot.getValue() != null)
                {

                    try {
                        HashMap<String, Object> hashMap = (HashMap<String, Object>) snapshot.getValue();

                        for (Object o : hashMap.values()) {
                            Map<String, Object> singleMsg = (Map<String, Object>) o;

                            // A chat without a USER node makes this get run on null, and the catch
                            // then handles the whole list.
                            String user_id = ((HashMap<String, String>) singleMsg.get(cons.USER)).get(cons.ID);
                            HashMap<String, String> driver_map = (HashMap<String, String>) singleMsg.get(cons.DRIVER);


                            if (user_id != null && driver_map != null) {
                                // Only chats whose user id equals the stored id are listed; with
                                // no stored id this compares against an empty string.
                                if (user_id.equals(getMyId(context))) {
                                    // name // img // _id // fcmToken
                                    String name = driver_map.get(cons.NAME);
                                    String img = driver_map.get(cons.IMG);
                                    String driver_id = driver_map.get(cons.ID);
                                    String driver_fcmToken = driver_map.get(cons.FCM_TOKEN);

                                    // order_number
                                    String orderNumber = (String) singleMsg.get(cons.ORDER_NUMBER);

                                    // last_msg
                                    String last_msg = (String) singleMsg.get(cons.LAST_MSG);

                                    // time edited
                                    long time_long = (long) singleMsg.get(cons.EDIT_TIME_LONG);

                                    // order_id: the last key whose value matches this chat
                                    String order_id = "";

                                    // Scans every key for each kept chat, so n chats cost about n²
                                    // map comparisons; maps are equal by content, not identity.
                                    for (String key : hashMap.keySet()) {
                                        if (singleMsg.equals(hashMap.get(key))) {
                                            order_id = key;
                                        }
                                    }

                                    mItemsMessages.add(new MessageModel(order_id
                                            , orderNumber, driver_id, name
                                            , last_msg, time_long, img ,driver_fcmToken));
                                }
                            }

                        }
                        // Order comes from MessageModel.compareTo applied to the second entry's
                        // time.
                        Collections.sort(mItemsMessages, new ConversationComparatorMsg());
                        mutableLiveData_messages.setValue(mItemsMessages);
                    }catch (Exception e)
                    {
                        // One bad chat empties the whole list and detaches the listener;
                        // messagesListener still holds it, so onCleared's removal stays harmless.
                        mutableLiveData_messages.setValue(null);
                        databaseReference.removeEventListener(this);
                        e.printStackTrace();;
                    }


                } else {
                    mutableLiveData_messages.setValue(null);
                    Log.d(TAG, "snapshot == null");
                    databaseReference.removeEventListener(this);
                }
            }

            // Cancellation is ignored, leaving the last published list in place.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
    /**
     * Delegates the ordering to MessageModel.compareTo against the other entry's time.
     */
    private class ConversationComparatorMsg implements Comparator<MessageModel> {
        @Override
        public int compare(MessageModel messageModelS, MessageModel messageModelL)
        {
            return messageModelS.compareTo(messageModelL.getTimeLong());
        }
    }

    /**
     * Both listeners are removed only if they were attached; getChat's listener is removed from
     * the last reference it used.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // The listeners hold the screen's context, so they stop when the screen is closed.
        if (chatListener != null) reference.removeEventListener(chatListener);
        if (messagesListener != null) FirebaseDatabase.getInstance().getReference().child(cons.CHAT).removeEventListener(messagesListener);
    }

    /**
     * Returns the stored user id, or an empty string when none is saved.
     */
    private String getMyId(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, MODE_PRIVATE);
        return sharedPreferences.getString(cons._id,"");
    }

}
