/*
 * Shows the user's notifications in a list that can be refreshed by swiping. onCreateView sets up
 * the list and its adapter, starts observing the view model's LiveData, and then calls getData.
 * getData checks the connection, shows the refresh spinner and asks the view model to fetch. Each
 * result the view model posts stops the spinner; a non-null result also replaces the adapter's
 * list and shows or hides the empty-state view. The back button's direction comes from the
 * language stored in shared preferences.
 */
package com.rennolia.client.ui.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentNotificationsBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.ui.A_main.MainActivity;

public class Notifications extends Fragment {


    private Context context;
    private FragmentNotificationsBinding binding;
    private NotificationsViewModel viewModel;
    private ConnectionDetector connectionDetector;
    private LinearLayoutManager linearLayoutManager;

    public static Notifications newInstance(String param1, String param2) {
        Notifications fragment = new Notifications();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        binding = DataBindingUtil.bind(view);

        // The context comes from MainActivity's static field rather than from the fragment. The
        // connection detector, the adapter and the preferences lookup all use it.
        context = MainActivity.context;
        connectionDetector= new ConnectionDetector(context);
        final NotificationsAdapter adapter = new NotificationsAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);
        binding.RV.setLayoutManager(linearLayoutManager);
        binding.RV.setAdapter(adapter);
        // This has to run after binding is assigned, because it rotates backBtn.
        setBackBtnDirection();
        binding.backBtn.setOnClickListener(backView->getActivity().onBackPressed());


        // ViewModelProvider(this) scopes the view model to this fragment. Observing with
        // getViewLifecycleOwner ties the subscription to the current view, so a recreated view
        // does not add duplicate observers.
        viewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);

        viewModel.mutableLiveData_get.observe(getViewLifecycleOwner(), list -> {

            // The spinner is stopped on every emission, including null, so a failed fetch still
            // ends the refresh.
            binding.swipeRefresh.setRefreshing(false);

            // The view model posts null when a request fails. In that case the previous list and
            // the empty-state visibility stay as they were.
            if (list!=null){

                adapter.setList(list);
                if (list.size()==0){
                    binding.linearNoData.setVisibility(View.VISIBLE);
                }else {
                    binding.linearNoData.setVisibility(View.GONE);
                }

            }

        });

        // The first fetch runs only after the observer is registered, so its result is not missed.
        getData();

        binding.swipeRefresh.setOnRefreshListener(() -> {

            // When offline, this cancels the spinner the swipe gesture already started and returns
            // without fetching.
            if (!connectionDetector.isConnectingToInternet()) {
                Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                binding.swipeRefresh.setRefreshing(false);
                return;
            }

            adapter.notifyDataSetChanged();
            getData();

        });

        return  view;
    }

    private void getData() {
        // When offline, this shows a toast and never starts the spinner, so the observer has
        // nothing to stop.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        binding.swipeRefresh.setRefreshing(true);
        viewModel.getNotifications(context);
    }

    private void setBackBtnDirection() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        // A missing language preference defaults to EN. Only EN rotates the arrow by 180 degrees;
        // any other stored language leaves it unrotated.
        String Lang = sharedPreferences.getString(cons.language, cons.EN);

        if (Lang.equals(cons.EN)){
            binding.backBtn.setRotation(180);
        }

    }
}
