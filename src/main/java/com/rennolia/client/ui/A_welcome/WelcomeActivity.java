/*
 * Shows the welcome pages loaded through WelcomeViewModel in a swipeable pager, then moves on to
 * login or the main screen. onCreate registers the observer before getData starts the load, and
 * the observer hides the progress bar and installs the adapter and indicator when a list arrives.
 * Skip and start both call goNext, which picks the next activity from the saved user id and closes
 * this one.
 */
package com.rennolia.client.ui.A_welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.rennolia.client.R;
import com.rennolia.client.databinding.ActivityWelcomeBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.welcome.WelcomeModel;
import com.rennolia.client.ui.A_login.LoginActivity;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.BaseActivity;

import java.util.ArrayList;

/**
 * First-launch pages, one WelcomeFrag per WelcomeModel. Skip and start both lead on the way Splash
 * routes: no saved user goes to login, otherwise to the main screen.
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate, before the pages are created. WelcomeFrag takes its context from here.
     */
    public static Context context;
    private ActivityWelcomeBinding binding;
    private WelcomeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        context = this;

        viewModel = new ViewModelProvider(this).get(WelcomeViewModel.class);
        // A null list means the load failed; the pager stays empty and skip/start still lead on.
        viewModel.mutableLiveData_data.observe(this, welcomeModels -> {
            binding.progressBar.setVisibility(View.GONE);
            if (welcomeModels != null) {
                binding.pager.setAdapter(new WelcomePagerAdapter(getSupportFragmentManager(), welcomeModels));
                binding.indicator.setViewPager(binding.pager);
            }
        });

        binding.skipTv.setOnClickListener(this);
        binding.startBtn.setOnClickListener(this);

        // Called after the observer is registered, so a result posted during the load reaches it.
        getData();
    }

    private void getData() {
        // Offline, no request is made; the progress bar is hidden and a toast is shown instead.
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        viewModel.getWelcome(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skipTv:
            case R.id.startBtn:
                goNext();
                break;
        }
    }

    private void goNext() {
        SharedPreferences sharedPreferences = getSharedPreferences(cons.SH_UserData, MODE_PRIVATE);
        // A missing id reads as "" and leads to LoginActivity; any stored id leads to
        // MainActivity.
        String userId = sharedPreferences.getString(cons._id, "");
        if (userId.equals(""))
            startActivity(new Intent(this, LoginActivity.class));
        else
            startActivity(new Intent(this, MainActivity.class));
        // finish removes the welcome screen, so Back from the next screen does not return here.
        finish();
    }

    // Pager adapter for the welcome pages.
    class WelcomePagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<WelcomeModel> items;

        WelcomePagerAdapter(FragmentManager fragmentManager, ArrayList<WelcomeModel> items) {
            // With this behavior only the visible page is resumed; the others stay merely started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.items = items;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A new WelcomeFrag is made on each call, because the state adapter may destroy
            // off-screen pages and ask for them again.
            return new WelcomeFrag(items.get(position));
        }

        @Override
        public int getCount() {
            // Matches the list size; the adapter is only set when the list is non-null.
            return items.size();
        }
    }
}
