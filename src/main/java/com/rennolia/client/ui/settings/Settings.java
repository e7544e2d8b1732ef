/*
 * Settings screen fragment that lets the user switch the stored app language and open the contact
 * links loaded from the server. onCreateView binds the layout, registers the contact-options
 * observer and then requests the data, so results always land through updateUI into the url and
 * email fields. onClick reads those fields later, and each contact action does nothing while its
 * field is still null or empty. The language choice is shared with the rest of the app through the
 * cons.SH_UserData preferences under the cons.language key, defaulting to cons.EN.
 */
package com.rennolia.client.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentSettingsBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.contact_options.ContactOptionsModel;
import com.rennolia.client.ui.about_us.StaticDataViewModel;

import java.util.ArrayList;

public class Settings extends Fragment implements View.OnClickListener {

    private FragmentSettingsBinding binding;
    private Context context;
    private StaticDataViewModel viewModel;
    private String email;
    private String phone;
    private String facebook_url;
    private String twitter_url;
    private String insta_url;
    private String language;
    private ConnectionDetector connectionDetector;

    /**
     * Both parameters are ignored and no arguments bundle is set, so every instance starts
     * identical.
     */
    public static Settings newInstance(String param1, String param2) {
        Settings fragment = new Settings();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The binding and context must be set before setBackBtnDirection and the listeners below,
        // which all dereference them.
        binding = DataBindingUtil.bind(view);
        context = requireContext();
        connectionDetector = new ConnectionDetector(context);
        setBackBtnDirection();
        // The observer is registered before getData starts the request, so a reply cannot arrive
        // with nobody listening.
        viewModels();
        getData();
        SharedPreferences UserData = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        language = UserData.getString(cons.language, cons.EN);
        // Only an exact cons.AR value highlights Arabic; a missing or any other stored value
        // highlights English.
        if (language.equals(cons.AR)){
            binding.arabicTv.setBackgroundResource(R.drawable.bg_req_focus_lang_selected);
        }else {
            binding.englishTv.setBackgroundResource(R.drawable.bg_req_focus_lang_selected);
        }
        binding.backBtn.setOnClickListener(this);
        binding.arabicTv.setOnClickListener(this);
        binding.englishTv.setOnClickListener(this);
        binding.facebookBtn.setOnClickListener(this);
        binding.twitterBtn.setOnClickListener(this);
        binding.instaBtn.setOnClickListener(this);
        binding.emailLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences UserData = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        switch (v.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
            case R.id.arabicTv:
                // The new language is saved with apply and then every activity in the task is
                // finished, so the current screens are not redrawn in the old language.
                SharedPreferences.Editor edit = UserData.edit();
                edit.putString(cons.language, cons.AR);
                edit.apply();
                requireActivity().finishAffinity();
                break;
            case R.id.englishTv:
                SharedPreferences.Editor edit2 = UserData.edit();
                edit2.putString(cons.language, cons.EN);
                edit2.apply();
                requireActivity().finishAffinity();
                break;
            case R.id.facebookBtn:
                // Each contact case returns early until updateUI has filled its field, for example
                // when offline or before the server replies.
                if (facebook_url == null || facebook_url.equals(""))return;
                try {
                    Intent intent = facebookIntent(getContext().getPackageManager(), facebook_url);
                    getContext().startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    // When the Facebook intent cannot be started, the same url is retried as a
                    // plain view intent.
                    socialIntent(facebook_url);
                }
                break;
            case R.id.twitterBtn:
                if (twitter_url == null || twitter_url.equals(""))return;
                socialIntent(twitter_url);
                break;
            case R.id.instaBtn:
                if (insta_url == null || insta_url.equals(""))return;
                socialIntent(insta_url);
                break;
            case R.id.emailLayout:
                if (email == null || email.equals(""))return;
                sendEmail(email);
                break;
        }
    }

    private void viewModels() {
        viewModel = new ViewModelProvider(this).get(StaticDataViewModel.class);
        // A null emission is skipped, so a failed fetch leaves all earlier contact values in
        // place.
        viewModel.mutableLiveData_contactOptions.observe(getViewLifecycleOwner(), contactOptionsModels -> {
            if (contactOptionsModels != null) {
                updateUI(contactOptionsModels);
            }
        });
    }

    private void getData() {
        // When offline the request is never made, so the contact fields stay null and the contact
        // buttons do nothing.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        viewModel.getContactOptions(context);
    }

    private void updateUI(ArrayList<ContactOptionsModel> contactOptionsModels) {
        try {
            for (ContactOptionsModel option : contactOptionsModels) {

                // Contact option ids as stored on the server
                switch (option.getId()) {
                    case cons.ID_TWITTER:
                        twitter_url = option.getData();
                        break;
                    case cons.ID_EMAIl:
                        email = option.getData();
                        // Of the contact values, only the email is also shown on screen.
                        binding.emailTv.setText(email);
                        break;
                    case cons.ID_PHONE:
                        phone = option.getData();
                        break;
                    case cons.ID_INSTA:
                        insta_url = option.getData();
                        break;
                    case cons.ID_FACEBOOK:
                        facebook_url = option.getData();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBackBtnDirection() {
        SharedPreferences UserData = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        String lang = UserData.getString(cons.language, cons.EN);
        // The back arrow is turned 180 degrees only for English; any other stored language leaves
        // it as drawn.
        if (lang.equals(cons.EN)) {
            binding.backBtn.setRotation(180);
        }
    }

    // Uses the fb:// deep link when the checked package is installed and enabled, else the plain url
    public static Intent facebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.kh_sof_dev.gaz", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    private void socialIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * The subject is a space followed by the stored full name, or just a space when none is
     * stored; the body is a localized prompt string.
     */
    private void sendEmail(String address) {
        SharedPreferences UserData = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        String full_name = UserData.getString(cons.full_name, "");
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,  " " + full_name);
        emailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.enter_your_email_here));

        try {
            // Wrapping in a chooser lets the user pick the app, and a failure to start is caught
            // and only printed.
            context.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
