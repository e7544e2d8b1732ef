/*
 * Robolectric tests of the order chat: the Chat activity, the chats list in OtherActivity, and
 * what they keep in the Firebase Realtime Database under chat/<orderId>. Tests create an order
 * with a driver through OrdersTest helpers. They open Chat with the extras used by order details,
 * or through a push-style launch that starts at the launcher. They type and send messages, then
 * read the database with db() and the pushes recorded by the test backend. driverWrites plays the
 * driver side by writing a message and the conversation's summary fields directly. Before each
 * test the computation scheduler becomes a trampoline, and after each test RxJava plugins are
 * reset.
 */
package com.rennolia.client.ui;

import static com.rennolia.client.ui.OrdersTest.fragment;
import static com.rennolia.client.ui.OrdersTest.id;
import static com.rennolia.client.ui.OrdersTest.orderWithDriver;
import static com.rennolia.client.ui.OrdersTest.currentOrderFromStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.rennolia.client.AppTestBase;
import com.rennolia.client.R;
import com.rennolia.client.data.api.API_Client_PushNotifications;
import com.rennolia.client.pojo.user.UserModel;
import com.rennolia.client.ui.A_chat.Chat;
import com.rennolia.client.ui.A_chat.ChatViewModel;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.A_other.OtherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class ChatTest extends AppTestBase {

    @Before
    public void answersInOrder() {   // as in OrdersTest
        // The trampoline runs each computation-scheduler task on the calling thread, queued behind
        // the current one, so such work runs in the order it was scheduled.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        // This resets every RxJava plugin hook, not only the computation one, so the next test
        // starts with default schedulers.
        RxJavaPlugins.reset();
    }

    private static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    /** The value at a path of the Realtime Database stand-in, read as the app reads it. */
    @SuppressWarnings("unchecked")
    private static <T> T db(String path) {
        // Slot 0 holds the snapshot's value, which may be null when nothing is stored at the path.
        // Slot 1 is set only on delivery, so waiting on it tells an empty path apart from an
        // answer not yet received.
        Object[] value = new Object[2];
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                value[1] = true;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        waitUntil(path, () -> value[1] != null);
        return (T) value[0];
    }

    /** Chat for an order, opened with the extras OrderDetails gives it. */
    private Chat chat(JsonObject order) {
        return start(chatIntent(order));
    }

    private Intent chatIntent(JsonObject order) {
        // ORDER_ID and ORDER_NUMBER come from the order, and the USER_* extras describe the
        // driver. USER_fcmToken is the address a sent message's push is expected to use.
        return new Intent(app, Chat.class).putExtra("ORDER_ID", id(order)).putExtra("ORDER_NUMBER", order.get("Order_no").getAsString())
                .putExtra("USER_ID", "driver1").putExtra("USER_NAME", "Ahmed Ali")
                .putExtra("USER_IMG", backend.baseUrl() + "img/driver1.png").putExtra("USER_fcmToken", "driver-fcm-d01");
    }

    /** Chat as a push about the order opens it: Splash with the message's data. */
    private Chat pushed(String orderId) {
        // The launcher intent carries google.message_id and chat_order_id as a notification tap
        // would, and follow is expected to reach Chat from the activity it starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("google.message_id", "m1").putExtra("chat_order_id", orderId);
        return follow(start(launch), Chat.class);
    }

    private static void send(Chat chat, String text) {
        ((EditText) chat.findViewById(R.id.msgET)).setText(text);
        chat.findViewById(R.id.sendBtn).performClick();
    }

    private static RecyclerView messages(Chat chat, int size) {
        RecyclerView rv = chat.findViewById(R.id.RV);
        // This waits on both the adapter count and the laid-out child count, so getChildAt(i)
        // returns a bound row for every message.
        waitUntil(size + " messages", () -> rv.getAdapter().getItemCount() == size && rv.getChildCount() == size);
        return rv;
    }

    /** Pushes sent about this order alone, so that a late push of another case can't count. */
    private long pushesFor(JsonObject order) {
        // Only pushes whose data.chat_order_id equals this order's id are counted.
        return backend.pushes().stream().filter(p -> id(order).equals(p.getAsJsonObject("data").get("chat_order_id").getAsString())).count();
    }

    private static String content(View row) {
        return ((TextView) row.findViewById(R.id.content_tv)).getText().toString();
    }

    private static void driverWrites(String orderId, String text, long time) {
        HashMap<String, Object> message = new HashMap<>();
        // The key and _id are built from the time, so time 1000 gives -Mdriver1000, and two calls
        // with different times add two messages. A single updateChildren call sets the message,
        // last_msg, edit_time_long and isRead_user false, leaving the chat node's other fields as
        // they were.
        message.put("_id", "-Mdriver" + time);
        message.put("content", text);
        message.put("time_long", time);
        message.put("is_driver", true);
        HashMap<String, Object> update = new HashMap<>();
        update.put("conversation/-Mdriver" + time, message);
        update.put("last_msg", text);
        update.put("edit_time_long", time);
        update.put("isRead_user", false);
        ref("chat/" + orderId).updateChildren(update);
    }

    @Test
    public void chatFromOrderDetailsCreatesTheConversationSendsAndShowsTheDriversReply() {
        UserModel user = signIn(newPhone());
        JsonObject order = orderWithDriver(app, false, 3);
        Fragment details = currentOrderFromStart(launch());
        details.requireView().findViewById(R.id.chatBtn).performClick();
        Chat chat = follow(details.requireActivity(), Chat.class);
        assertEquals("Ahmed Ali", ((TextView) chat.findViewById(R.id.userNameTV)).getText().toString());
        // The push count is taken before sending, so the new push can be found by index
        // afterwards.
        int pushes = backend.pushes().size();

        send(chat, "Please ring twice");
        RecyclerView rv = messages(chat, 1);
        assertEquals("Please ring twice", content(rv.getChildAt(0)));
        // The user's own message row has no driverImg view, while the driver's reply row below has
        // one.
        assertNull(rv.getChildAt(0).findViewById(R.id.driverImg));
        // The first send creates the conversation node with user and driver objects, the driver's
        // fcm token, isRead_driver false and last_msg.
        Map<String, Object> conversation = db("chat/" + id(order));
        assertEquals(user.getId(), ((Map<?, ?>) conversation.get("user")).get("_id"));
        assertEquals("driver1", ((Map<?, ?>) conversation.get("driver")).get("_id"));
        assertEquals("driver-fcm-d01", ((Map<?, ?>) conversation.get("driver")).get("fcmToken"));
        assertEquals(false, conversation.get("isRead_driver"));
        assertEquals("Please ring twice", conversation.get("last_msg"));
        waitUntil("the push", () -> backend.pushes().size() > pushes);
        JsonObject push = backend.pushes().get(pushes);
        assertEquals("driver-fcm-d01", push.get("to").getAsString());
        assertEquals(id(order), push.getAsJsonObject("data").get("chat_order_id").getAsString());
        assertEquals("Please ring twice", push.getAsJsonObject("notification").get("body").getAsString());

        // The reply is stamped a minute ahead so that it is later than the user's message and
        // lands at index 1.
        driverWrites(id(order), "On my way", System.currentTimeMillis() + 60000);
        rv = messages(chat, 2);
        assertEquals("On my way", content(rv.getChildAt(1)));
        assertTrue(rv.getChildAt(1).findViewById(R.id.driverImg) != null);
        // An open Chat showing the driver's message sets isRead_user back to true.
        waitUntil("read by the user", () -> Boolean.TRUE.equals(db("chat/" + id(order) + "/isRead_user")));
    }

    @Test
    public void aPushOpensTheConversationWithTheDriverItWasCreatedWith() {
        signIn(newPhone());
        JsonObject order = orderWithDriver(app, true, 2);
        Chat first = chat(order);
        send(first, "Hello");
        messages(first, 1);
        first.finish();

        // The reopened Chat gets only chat_order_id from the push, so the driver name that appears
        // is read back from the stored conversation. The next push still goes to the token stored
        // when the chat was created.
        Chat chat = pushed(id(order));
        RecyclerView rv = messages(chat, 1);
        assertEquals("Hello", content(rv.getChildAt(0)));
        waitUntil("the driver read back", () -> ((TextView) chat.findViewById(R.id.userNameTV)).getText().toString().equals("Ahmed Ali"));
        int pushes = backend.pushes().size();
        send(chat, "Second");
        messages(chat, 2);
        waitUntil("the push", () -> backend.pushes().size() > pushes);
        assertEquals("driver-fcm-d01", backend.pushes().get(pushes).get("to").getAsString());
    }

    @Test
    public void emptyOfflineAndDeletedChatsSendNothing() {
        signIn(newPhone());
        JsonObject order = orderWithDriver(app, true, 3);
        Chat chat = chat(order);
        waitUntil("opened", () -> true);
        // A message of spaces writes nothing, so the chat node stays absent.
        send(chat, "   ");
        waitUntil("idle", () -> true);
        assertNull(db("chat/" + id(order)));

        // With no active network, send must show no_connection and keep the typed text in msgET.
        // The saved network info is restored afterwards.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        send(chat, "Offline");
        assertEquals(chat.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals("Offline", ((EditText) chat.findViewById(R.id.msgET)).getText().toString());
        shadowOf(cm).setActiveNetworkInfo(network);
        waitUntil("idle", () -> true);
        assertNull(db("chat/" + id(order)));

        send(chat, "Hi");
        messages(chat, 1);
        waitUntil("the push of Hi", () -> pushesFor(order) == 1);
        // Setting is_user_delete on the server makes the open Chat toast this_chat_is_deleted, and
        // later sends show the same toast and neither write nor push.
        ref("chat/" + id(order) + "/is_user_delete").setValue(true);
        waitUntil("deleted", () -> chat.getString(R.string.this_chat_is_deleted).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        send(chat, "After delete");
        assertEquals(chat.getString(R.string.this_chat_is_deleted), ShadowToast.getTextOfLatestToast());
        // The push client's OkHttp dispatcher is drained first, so a push still in flight would be
        // counted before asserting exactly one.
        Dispatcher pushCalls = ((OkHttpClient) API_Client_PushNotifications.getClient().callFactory()).dispatcher();
        waitUntil("no push on its way", () -> pushCalls.runningCallsCount() + pushCalls.queuedCallsCount() == 0);
        assertEquals(1, pushesFor(order));
        // The cast to Object selects String.valueOf(Object) for the generic result rather than
        // valueOf(char[]), and it turns a null node into the text "null".
        assertFalse(String.valueOf((Object) db("chat/" + id(order) + "/conversation")).contains("After delete"));
    }

    @Test
    public void aChatWithoutAnOrderIdClosesWithItsMessage() {
        signIn(newPhone());
        // Both a missing and an empty ORDER_ID must finish Chat at once with
        // something_wrong_try_again.
        for (String orderId : new String[]{null, ""}) {
            ShadowToast.reset();
            Chat chat = start(new Intent(app, Chat.class).putExtra("ORDER_ID", orderId).putExtra("USER_ID", "driver1"));
            assertTrue("closed for ORDER_ID " + orderId, chat.isFinishing());
            assertEquals(chat.getString(R.string.something_wrong_try_again), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aSendKeepsTheDriversMessageThatArrivedMeanwhile() {
        signIn(newPhone());
        JsonObject order = orderWithDriver(app, true, 3);
        Chat chat = chat(order);
        send(chat, "Hello");
        messages(chat, 1);
        // The second send is issued and the driver's message written before either settles. The
        // stored conversation must keep the driver's message, and the list then shows all three
        // messages.
        send(chat, "Are you near?");
        driverWrites(id(order), "At the door", System.currentTimeMillis() + 60000);
        waitUntil("idle", () -> true);
        assertTrue("the driver's message kept", String.valueOf((Object) db("chat/" + id(order) + "/conversation")).contains("At the door"));
        messages(chat, 3);
    }

    @Test
    public void aClosedChatNoLongerReadsTheDriversMessages() {
        signIn(newPhone());
        JsonObject order = orderWithDriver(app, true, 3);
        // A controller lets the test run pause, stop and destroy itself. After destroy, the
        // driver's message must leave isRead_user false, so the closed Chat no longer marks
        // messages read.
        ActivityController<Chat> chat = Robolectric.buildActivity(Chat.class, chatIntent(order)).setup();
        send(chat.get(), "Hello");
        messages(chat.get(), 1);
        chat.pause().stop().destroy();
        driverWrites(id(order), "On my way", System.currentTimeMillis() + 60000);
        waitUntil("idle", () -> true);
        assertEquals(false, db("chat/" + id(order) + "/isRead_user"));
    }

    @Test
    public void aClosedChatsListNoLongerFollowsTheChats() {
        UserModel user = signIn(newPhone());
        // Keys containing a slash are paths in updateChildren, so user/_id writes
        // chat/order-a/user/_id.
        HashMap<String, Object> chat = new HashMap<>();
        chat.put("user/_id", user.getId());
        chat.put("driver/_id", "driver1");
        chat.put("last_msg", "Hi");
        chat.put("edit_time_long", System.currentTimeMillis());
        ref("chat/order-a").updateChildren(chat);
        follow(launch(), MainActivity.class);   // the chats list reads MainActivity's context
        Intent chats = new Intent(app, OtherActivity.class).putExtra("FRAGMENT", "Chats");
        ActivityController<OtherActivity> other = Robolectric.buildActivity(OtherActivity.class, chats).setup();
        // Built on the fragment's own ViewModel store, the provider returns the same ChatViewModel
        // instance the chats fragment uses.
        ChatViewModel model = new ViewModelProvider(fragment(other.get(), R.id.OtherContainer)).get(ChatViewModel.class);
        waitUntil("one chat", () -> model.mutableLiveData_messages.getValue() != null && model.mutableLiveData_messages.getValue().size() == 1);
        // After destroy, a second chat for this user is added, and the list must stay at one chat.
        other.pause().stop().destroy();
        ref("chat/order-b").updateChildren(chat);
        waitUntil("idle", () -> true);
        assertEquals(1, model.mutableLiveData_messages.getValue().size());
    }

    @Test
    public void chatsListTheUsersConversationsNewestFirstAndOpenOne() {
        signIn(newPhone());
        JsonObject a = orderWithDriver(app, true, 3), b = orderWithDriver(app, true, 3);
        for (JsonObject o : new JsonObject[]{a, b}) {
            Chat chat = chat(o);
            send(chat, "About " + o.get("Order_no").getAsString());
            messages(chat, 1);
            chat.finish();
        }
        // Order a gets the later driver reply, so it becomes the newest chat. other-order belongs
        // to another user and must be left out even though its time is later still.
        driverWrites(id(a), "On my way", System.currentTimeMillis() + 60000);
        HashMap<String, Object> someone = new HashMap<>();
        someone.put("user/_id", "someone-else");
        someone.put("driver/_id", "driver2");
        someone.put("last_msg", "Not yours");
        someone.put("edit_time_long", System.currentTimeMillis() + 120000);
        ref("chat/other-order").updateChildren(someone);

        MainActivity main = follow(launch(), MainActivity.class);
        main.findViewById(R.id.chatsTv).performClick();
        OtherActivity other = follow(main, OtherActivity.class);
        Fragment chats = fragment(other, R.id.OtherContainer);
        RecyclerView rv = chats.requireView().findViewById(R.id.RVMessages);
        waitUntil("two chats", () -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        View newest = rv.getChildAt(0);
        assertEquals("On my way", ((TextView) newest.findViewById(R.id.lastMsgTv)).getText().toString());
        assertEquals("Ahmed Ali", ((TextView) newest.findViewById(R.id.nameTv)).getText().toString());
        assertFalse(((TextView) newest.findViewById(R.id.dateTv)).getText().toString().isEmpty());
        assertEquals("About " + b.get("Order_no").getAsString(), ((TextView) rv.getChildAt(1).findViewById(R.id.lastMsgTv)).getText().toString());

        // Tapping the newest row starts Chat from MainActivity with ORDER_ID and the driver's fcm
        // token taken from the stored conversation.
        newest.performClick();
        Chat chat = follow(main, Chat.class);
        assertEquals(id(a), chat.getIntent().getStringExtra("ORDER_ID"));
        assertEquals("driver-fcm-d01", chat.getIntent().getStringExtra("USER_fcmToken"));
        messages(chat, 2);
    }
}
