/*
 * A fragment that lists chat conversations. On view creation it binds the layout, sets up the back
 * button and adapter, observes ChatViewModel's message list, and asks for the messages only when a
 * connection is found. A loading dialog opens before the request and closes when the LiveData
 * delivers; an empty-state view shows when the list is null or empty.
 */
package com.rennolia.client.ui.messages;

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

import com.rennolia.client.R;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.databinding.FragmentMessagesBinding;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.ui.A_chat.ChatViewModel;
import com.rennolia.client.ui.A_main.MainActivity;

public class Messages extends Fragment implements View.OnClickListener {

    private Context context;
    private FragmentMessagesBinding binding;
    private MessagesAdapter adapter;
    private LoadingDialog loadingDialog;
    private ChatViewModel viewModel;
    private ConnectionDetector connectionDetector;

    public Messages() {
        // Required empty public constructor
    }


    /**
     * Both parameters are ignored; the fragment gets no arguments.
     */
    public static Messages newInstance(String param1, String param2) {
        Messages fragment = new Messages();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        binding = DataBindingUtil.bind(view);
        // init must run first because getData uses the context, connection detector and dialog it
        // creates, and viewModels must run before getData so the observer is attached before the
        // result arrives.
        init();
        viewModels();
        getData();
        return view;
    }

    private void init() {
        // Takes the context from MainActivity's static field, not from this fragment's host.
        context = MainActivity.context;
        connectionDetector = new ConnectionDetector(context);
        loadingDialog =new LoadingDialog();
        adapter = new MessagesAdapter(context);
        binding.RVMessages.setAdapter(adapter);

        binding.backBtn.setOnClickListener(this);
        setBackBtnDirection();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
        }
    }

    private void setBackBtnDirection() {
        SharedPreferences preferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        String lang = preferences.getString(cons.language, cons.EN);
        // The language defaults to English when none is stored, so the arrow is turned 180 degrees
        // unless another language was saved.
        if (lang.equals(cons.EN)) {
            binding.backBtn.setRotation(180);
        }
    }

    private void viewModels() {
        // Scoped to this fragment, so each new fragment instance gets its own ChatViewModel and
        // sends a fresh request.
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);

        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.mutableLiveData_messages.observe(getViewLifecycleOwner(), list -> {
            loadingDialog.dismiss();
            if (list != null) {
                if (list.size() > 0) {
                    binding.linearNoData.setVisibility(View.GONE);
                    adapter.setList(list);
                } else {
                    binding.linearNoData.setVisibility(View.VISIBLE);
                }
            } else {
                binding.linearNoData.setVisibility(View.VISIBLE);

            }
        });
    }

    private void getData() {
        // With no connection it shows a Toast and returns without a dialog or request, so the list
        // stays empty.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.showAlertDialog(context);
        viewModel.getMessages(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
