/*
 * Shows the about-us page. It binds the layout, gets a StaticDataViewModel scoped to this fragment
 * and observes its about-us LiveData. Only when the device reports a connection does it show a
 * loading dialog and start the request. The observer closes that dialog and loads the returned
 * HTML into the web view. With no connection nothing is requested and the page stays empty. The
 * back button is mirrored for English and triggers the activity's back handling.
 */
package com.rennolia.client.ui.about_us;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentAboutUsBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;

public class AboutUs extends Fragment implements View.OnClickListener {

    public static AboutUs newInstance(String param1, String param2) {

        return new AboutUs();
    }

    private FragmentAboutUsBinding binding;
    private Context context;
    private ConnectionDetector connectionDetector;
    private StaticDataViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        binding = DataBindingUtil.bind(view);

        context = requireContext();

        setBackBtnDirection();

        LoadingDialog loadingDialog = new LoadingDialog();


        viewModel = new ViewModelProvider(this).get(StaticDataViewModel.class);

        // Delivery follows the view's lifecycle, so a result arriving after the view is destroyed
        // is not applied. A null result, from a false status or a failed call, only closes the
        // dialog.
        viewModel.mutableLiveData_aboutUs.observe(getViewLifecycleOwner(), model -> {
            loadingDialog.dismiss();
            if (model != null){
                webView(model.getContent());
            }
        });

        connectionDetector = new ConnectionDetector(context);
        if (connectionDetector.isConnectingToInternet()){
            loadingDialog.showAlertDialog(context);
            viewModel.getAboutUs(context);
        }

        binding.backBtn.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
        }
    }



    private void setBackBtnDirection(){
        SharedPreferences sh = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        String language = sh.getString(cons.language, cons.EN);
        // The arrow turns 180 degrees only when the stored language is English, which is also the
        // value used when none is saved.
        if (language.equals(cons.EN)){
            binding.backBtn.setRotation(180);
        }
    }

    private void webView(String body){

        // With a null base URL the HTML string is loaded as given, and relative links inside it
        // have no base to resolve against.
        binding.webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }


}
