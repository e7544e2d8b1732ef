/*
 * Terms screen fragment that fetches the terms text through the shared StaticDataViewModel and
 * shows it as HTML in a WebView. A loading dialog is shown only when a request is actually
 * started, and the observer dismisses it on any result. If there is no connection, nothing is
 * requested, no dialog appears and the page stays empty.
 */
package com.rennolia.client.ui.terms;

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
import com.rennolia.client.databinding.FragmentTermsBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.ui.A_login.LoginActivity;
import com.rennolia.client.ui.about_us.StaticDataViewModel;

public class Terms extends Fragment implements View.OnClickListener {

    private FragmentTermsBinding binding;
    private Context context;
    private StaticDataViewModel viewModel;

    /**
     * Both parameters are ignored and a bare instance is returned.
     */
    public static Terms newInstance(String param1, String param2) {
        Terms fragment = new Terms();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms, container, false);
        binding =  DataBindingUtil.bind(view);
        // The context comes from the static LoginActivity.context field rather than from this
        // fragment, and it must be set before setBackBtnDirection reads preferences through it.
        context = LoginActivity.context;
        setBackBtnDirection();


        LoadingDialog loadingDialog = new LoadingDialog();

        viewModel = new ViewModelProvider(this).get(StaticDataViewModel.class);
        viewModel.mutableLiveData_terms.observe(getViewLifecycleOwner(), staticDataModel -> {
            // Dismissed before the null check so the dialog also closes when the fetch yields
            // null.
            loadingDialog.dismiss();
            if (staticDataModel != null){
                webView(staticDataModel.getContent());
            }
        });

        // The observer above is registered before this request, so its result is always delivered
        // to it.
        if (new ConnectionDetector(context).isConnectingToInternet()){
            loadingDialog.showAlertDialog(context);
            viewModel.getTerms(context);
        }


        binding.backBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:getActivity().onBackPressed();
                break;
        }
    }

    private void setBackBtnDirection(){
        SharedPreferences UserData = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        String lang = UserData.getString(cons.language, cons.EN);
        // Only an English setting turns the back arrow around; any other value leaves it
        // unrotated.
        if (lang.equals(cons.EN)) {
            binding.backBtn.setRotation(180);
        }
    }

    private void webView(String content){
        // With a null base URL, the content is loaded as inline HTML in UTF-8 and any relative
        // links inside it have no base to resolve against.
        binding.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
