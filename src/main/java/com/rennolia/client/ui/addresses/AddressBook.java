/*
 * Lists the user's addresses and lets the user set a default, delete, edit or add one, or pick one
 * for a caller. Each action first checks the connection, shows the loading dialog and calls
 * AddressesViewModel. The observers close the dialog and call getData again, so after a change the
 * adapter shows the list as the server returns it. Adding and editing open MapAddAddress with this
 * fragment set as its static refresh listener, and refresh() reloads the list. A caller that
 * passed an EventListener to newInstance receives the tapped address, and the screen then closes.
 */
package com.rennolia.client.ui.addresses;

import android.content.Context;
import android.content.Intent;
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
import com.rennolia.client.databinding.FragmentAddressBookBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.helper.listeners.RefreshListener;
import com.rennolia.client.ui.A_map.MapAddAddress;

import java.util.HashMap;

public class AddressBook extends Fragment
        implements View.OnClickListener, AddressAdapter.EventListener, RefreshListener {

    /**
     * The listener goes into a static field, so it is set before the fragment exists and is shared
     * by every instance. onDestroy, the back button and a delivered pick each clear it.
     */
    public static AddressBook newInstance(EventListener _listener) {
        listener = _listener;
        return new AddressBook();
    }

    private static final String TAG = "AddLocation";
    private static EventListener listener;

    private FragmentAddressBookBinding binding;
    private Context context;
    private ConnectionDetector connectionDetector;
    private AddressesViewModel viewModel;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_address_book, container, false);
        binding = DataBindingUtil.bind(view);

        context = requireContext();

        setBackBtnDirection();

        LinearLayoutManager LLM = new LinearLayoutManager(context);
        AddressAdapter adapter = new AddressAdapter(context, this);
        binding.RV.setLayoutManager(LLM);
        binding.RV.setAdapter(adapter);


        loadingDialog = new LoadingDialog();
        connectionDetector = new ConnectionDetector(context);


        viewModel = new ViewModelProvider(this).get(AddressesViewModel.class);

        // Dismissing first means both results and failures close the dialog. A null or empty list
        // shows the no-addresses message; an empty one (the last address deleted) also clears the
        // rows, while a failure (null) leaves them in place.
        viewModel.mutableLiveData_list.observe(getViewLifecycleOwner(), list -> {
            loadingDialog.dismiss();
            if (list != null && list.size() > 0) {
                adapter.setList(list);
            } else {
                if (list != null) adapter.setList(list);
                Toast.makeText(context, R.string.no_addresses, Toast.LENGTH_SHORT).show();
            }
        });


        // Either outcome reloads the list, which shows the server's default and puts back a radio
        // switched in place. The list observer closes the dialog once that reload returns.
        viewModel.mutableLiveData_setDefault.observe(getViewLifecycleOwner(), s -> {
            if (s != null) {
                getData();
            } else {
                getData();
            }
        });


        // On success the list is fetched again, so the deleted row goes and the default marker
        // follows the server.
        viewModel.mutableLiveData_delete.observe(getViewLifecycleOwner(), s -> {
            // A null result, from a failed delete, only closes the dialog and leaves the rows as
            // they were.
            loadingDialog.dismiss();
            if (s != null) {
                getData();
            }
        });


        // The first load starts only after all three observers are registered.
        getData();


        binding.addNewAddressBtn.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);


        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the static reference keeps the caller from being held after this fragment is
        // destroyed.
        listener = null;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.addNewAddressBtn:
                // Setting the static field before starting the activity lets that screen call
                // refresh() on this fragment, which reloads the list.
                MapAddAddress.refreshListener = this;
                startActivity(new Intent(context, MapAddAddress.class));
                break;

            case R.id.backBtn:
                listener = null;
                getActivity().onBackPressed();
                break;
        }
    }


    private void setBackBtnDirection() {
        SharedPreferences sh = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        String language = sh.getString(cons.language, cons.EN);
        if (language.equals(cons.EN)) {
            binding.backBtn.setRotation(180);
        }
    }

    @Override
    public void refresh() {
        getData();
    }

    private void getData() {
        // Without a connection only a toast is shown. No dialog is opened, so nothing is left to
        // dismiss.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.showAlertDialog(context);
        viewModel.getAddresses(context);
    }


    @Override
    public void onCheck(String _id) {
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            // The radio the row checked at once goes back to what the list holds.
            binding.RV.getAdapter().notifyDataSetChanged();
            return;
        }

        loadingDialog.showAlertDialog(context);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", _id);
        viewModel.setDefaultAddress(context, map);
    }


    @Override
    public void onDelete(String _id) {

        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.showAlertDialog(context);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", _id);
        viewModel.deleteAddress(context, map);
    }


    public interface EventListener {
        void onAddressClick(String id,double lat , double lng);
    }


    @Override
    public void onItemClick(String _id,double lat , double lng) {
        // With no listener, as when the screen was opened without a caller, a row tap does
        // nothing. With one, the id and point are reported once, and the field is cleared so a
        // second tap cannot report again. The screen then closes.
        if (listener != null) {
            listener.onAddressClick(_id,lat , lng);
            listener=null;
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onEdit(String _id,double lat, double lng) {
        MapAddAddress.refreshListener = this;
        Intent intent = new Intent(context, MapAddAddress.class);
        // The map screen receives the address under the extras lat and lng as doubles and id as a
        // string.
        intent.putExtra("lat",lat);
        intent.putExtra("lng",lng);
        intent.putExtra("id", _id);
        startActivity(intent);
    }


}
