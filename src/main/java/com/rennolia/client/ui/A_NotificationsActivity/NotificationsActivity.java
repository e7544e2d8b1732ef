/*
 * Lists notifications in a pull-to-refresh RecyclerView fed by NotificationsViewModel. onCreate
 * builds the views and adapter in init() before viewModels() subscribes, and both run before
 * getData() starts a load, because the observer writes to the adapter and binding. Each load
 * checks connectivity first. The LiveData observer stops the refresh spinner, gives the list to
 * the adapter and shows the empty-state panel when the list has no items.
 */
package com.rennolia.client.ui.A_NotificationsActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rennolia.client.R;
import com.rennolia.client.databinding.ActivityNotificationsBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.ui.BaseActivity;
import com.rennolia.client.ui.notifications.NotificationsAdapter;
import com.rennolia.client.ui.notifications.NotificationsViewModel;

public class NotificationsActivity extends BaseActivity {
    private ActivityNotificationsBinding binding;
    private NotificationsAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private NotificationsViewModel viewModel;
    private ConnectionDetector connectionDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications);
        init();
        viewModels();
        getData();

        // Pulling down turns the spinner on. With no connection no result will come to turn it
        // off, so it is stopped here before returning.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            if (!connectionDetector.isConnectingToInternet()) {
                Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
                binding.swipeRefresh.setRefreshing(false);
                return;
            }
            adapter.notifyDataSetChanged();
            getData();
        });

    }

    private void init() {
        connectionDetector = new ConnectionDetector(this);

        adapter = new NotificationsAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        binding.RV.setLayoutManager(linearLayoutManager);
        binding.RV.setAdapter(adapter);
    }

    private void viewModels() {
        viewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);
        viewModel.mutableLiveData_get.observe(this, model -> {
            // The spinner stops on every emission, null included. A null model keeps the old list
            // and leaves the empty-state panel as it was.
            binding.swipeRefresh.setRefreshing(false);
            if (model != null) {
                adapter.setList(model);
                if (model.size() == 0) {
                    binding.linearNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.linearNoData.setVisibility(View.GONE);
                }
            }
        });

    }

    private void getData() {
        // On the first load with no connection the spinner is never started, so only the toast
        // shows.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        // The spinner stays on until the observer in viewModels() receives the next emission.
        binding.swipeRefresh.setRefreshing(true);

        viewModel.getNotifications(this);
    }
}
