/*
 * Runs a chat screen for one order. It reads the order id and an optional counterpart user from
 * intent extras, loads the messages through ChatViewModel and sends typed messages. Four LiveData
 * streams feed the screen: the message list, send results that redraw the adapter, the order
 * number, and a driver model that can replace the one built from extras. order_id, order_number
 * and driver are shared state that onClick reads when sending, and sending is refused while driver
 * is null. The loading dialog opened by getData is closed by the message-list observer.
 */
package com.rennolia.client.ui.A_chat;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.rennolia.client.R;
import com.rennolia.client.databinding.ActivityChatBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.pojo.chat.ChatUserModel;
import com.rennolia.client.ui.BaseActivity;

import java.util.Locale;

public class Chat extends BaseActivity implements View.OnClickListener {
    private ActivityChatBinding binding;
    private ChatAdapter adapter;
    private ChatViewModel viewModel;
    private LoadingDialog loadingDialog = new LoadingDialog();
    private ConnectionDetector connectionDetector;
    /**
     * order_id has no initializer, so it stays null unless the ORDER_ID extra supplies it.
     * order_number starts as an empty string.
     */
    private String order_id, order_number = "";
    private ChatUserModel driver;
    private static final String TAG = "Chat";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        // setLocale must run after setContentView because it rotates backBtn through the binding.
        setLocale();

        connectionDetector = new ConnectionDetector(this);
        if (getIntent() != null) {
            order_id = getIntent().getStringExtra("ORDER_ID");
            // The counterpart is built only when USER_ID is present and non-empty. Otherwise
            // driver stays null until mutableLiveData_driver delivers one. order_number is
            // overwritten here with the extra and becomes null if ORDER_NUMBER is absent.
            if (getIntent().getStringExtra("USER_ID") != null && !getIntent().getStringExtra("USER_ID").equals("")) {
                driver = new ChatUserModel();
                driver.set_id(getIntent().getStringExtra("USER_ID"));
                driver.setName(getIntent().getStringExtra("USER_NAME"));
                driver.setImg(getIntent().getStringExtra("USER_IMG"));
                driver.setFcmToken(getIntent().getStringExtra("USER_fcmToken"));
                order_number = getIntent().getStringExtra("ORDER_NUMBER");

                binding.userNameTV.setText(driver.getName());
                Glide.with(this)
                        .load(driver.getImg())
                        .error(R.drawable.ic_user_bg)
                        .into(binding.userImg);
            }

        } else {
            Toast.makeText(this, R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show();
            // finish() only schedules the close, so the rest of onCreate still runs, with order_id
            // null.
            finish();
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new ChatAdapter(this);
        binding.RV.setLayoutManager(manager);
        binding.RV.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);

        //get chat messages
        viewModel.mutableLiveData.observe(this, model -> {
            // This closes the dialog opened in getData whether or not the model is null.
            loadingDialog.dismiss();
            if (model != null) {
                adapter.setItems(model);
                // The scroll waits 300 ms so the RecyclerView can lay out the new items first.
                // With 5 items it scrolls to index 4, the last row.
                new Handler().postDelayed(() -> {
                    if (adapter.getItemCount() > 0) {
                        binding.RV.smoothScrollToPosition(adapter.getItemCount() - 1); //smooth scroll to last position
                    }
                }, 300);

            }

        });

        //refresh list after a message is sent
        viewModel.mutableLiveData_send.observe(this, model -> adapter.notifyDataSetChanged());

        //get order number
        viewModel.mutableLiveData_orderNumber.observe(this, order_number -> this.order_number = order_number);

        //get driver model
        viewModel.mutableLiveData_driver.observe(this, model -> {
            // A null driver model closes the screen only when no counterpart was built from the
            // extras. A driver from the extras survives a null emission.
            if (model != null) {
                driver = model;
                binding.userNameTV.setText(driver.getName());
                Glide.with(this)
                        .load(driver.getImg())
                        .error(R.drawable.ic_user_bg)
                        .into(binding.userImg);
            } else if (driver == null) {
                Toast.makeText(this, R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        // All observers are registered before the load is requested.
        getData();
        binding.sendBtn.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.sendBtn:
                //empty text don't send
                if (binding.msgET.getText().toString().trim().equals("")) return;
                if (!connectionDetector.isConnectingToInternet()) {
                    Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
                } else {
                    if (adapter.getItemCount() > 0) {
                        binding.RV.smoothScrollToPosition(adapter.getItemCount());
                    }
                    if (driver == null) {
                        Toast.makeText(this, R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The input is cleared as soon as the request is made, without waiting for the
                    // send result.
                    viewModel.sendMSG(binding.msgET.getText().toString().trim(), order_id, order_number, this,driver);
                    binding.msgET.setText("");
                }

                break;
        }

    }

    /**
     * A missing or empty order_id closes the screen. finish() only schedules closing, so it
     * returns at once.
     */
    private void getData() {
        // With no connection neither the dialog nor the request starts, and the screen stays open.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
        } else {
            if (order_id == null || order_id.equals("")) {
                Toast.makeText(this, R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "order_id is empty!");
                finish();
                return;
            }
            // The dialog stays up until the mutableLiveData observer dismisses it.
            loadingDialog.showAlertDialog(this);
            viewModel.getChat(order_id, this);
        }


    }


    public void setLocale() {
        // The default here is "ar", while BaseActivity falls back to cons.EN, so the two can pick
        // different languages when no preference is saved. For "en" the back arrow is turned 180
        // degrees to point the other way. This runs after BaseActivity's locale setup and also
        // changes the JVM default locale.
        String lang = getSharedPreferences(cons.SH_UserData, MODE_PRIVATE).getString(cons.language, "ar");
        if (lang.equals("en")) binding.backBtn.setRotation(180);
        Locale locale = new Locale(lang);

        Configuration config = new Configuration(getResources().getConfiguration());
        Locale.setDefault(locale);
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
