/*
 * A form fragment for sending a contact message. It pre-fills phone, email and name from the
 * stored user data, checks the fields, and when online shows a loading dialog and passes a map
 * body to ContactViewModel.postContact. An observer on the ViewModel's result closes the dialog
 * and navigates back once a non-null reply arrives. onCreateView must bind the layout and set
 * context before the helpers that read preferences run.
 */
package com.rennolia.client.ui.contact_us;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentContactUsBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;

import java.util.HashMap;

public class ContactUs extends Fragment  implements View.OnClickListener{

    private ContactViewModel viewModel;
    private Context context;
    private LoadingDialog loadingDialog;
    private FragmentContactUsBinding binding;
    public ContactUs() {
        // Required empty public constructor
    }


    public static ContactUs newInstance(String param1, String param2) {
        ContactUs fragment = new ContactUs();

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
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        binding = DataBindingUtil.bind(view);
        // fillData and setBackBtnDirection both read SharedPreferences through this field, so it
        // has to be set before they are called.
        context = requireContext();
        fillData();
        setBackBtnDirection();
        loadingDialog = new LoadingDialog();
        viewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        // The dialog is dismissed on every result, so a failed send leaves the user on the filled
        // form; only a non-null server message counts as success and goes back.
        viewModel.mutableLiveData_send.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadingDialog.dismiss();
                if (s!=null)
                    getActivity().onBackPressed();
            }
        });
        binding.backBtn.setOnClickListener(this);
        binding.sendBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
            case R.id.sendBtn:
                // isEmpty has already marked the first bad field with an error, so the click
                // simply ends.
                if (isEmpty())
                    return;
                if (new ConnectionDetector(context).isConnectingToInternet()) {
                    loadingDialog.showAlertDialog(context);
                    HashMap<String, Object> body=new HashMap<>();
                    body.put("details",binding.msgEt.getText().toString());
                    body.put("full_name",binding.fullNameEt.getText().toString());
                    body.put("email",binding.emailEt.getText().toString());
                    // The phone field holds the number without its country code (fillData strips
                    // it), so the code is put back in front here before sending.
                    body.put("phone_number", cons.country_code+binding.phoneEt.getText().toString());
                    viewModel.postContact(context,body);

                }else
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();

                break;
        }
    }

    /**
     * Checks fields in this order and stops at the first failure: message, name, phone empty,
     * phone shorter than 9 characters, phone not starting with "5", then email. For example,
     * "51234567" (8 characters) gets the wrong_phone error, and "412345678" gets must_start_by5.
     * The phone is not trimmed, and the email is only checked for being non-blank.
     */
    private boolean isEmpty() {
        if (binding.msgEt.getText().toString().trim().isEmpty())
        {
            binding.msgEt.setError(getString(R.string.empty));
            return true;
        }
        if (binding.fullNameEt.getText().toString().trim().isEmpty())
        {
            binding.fullNameEt.setError(getString(R.string.empty));
            return true;
        }

        if (binding.phoneEt.getText().toString().isEmpty())
        {
            binding.phoneEt.setError(getString(R.string.empty));
            return true;
        }
        if (binding.phoneEt.getText().toString().length()<9)
        {
            binding.phoneEt.setError(getString(R.string.wrong_phone));
            return true;
        }
        if (!binding.phoneEt.getText().toString().startsWith("5"))
        {
            binding.phoneEt.setError(getString(R.string.must_start_by5));
            return true;
        }

        if (binding.emailEt.getText().toString().trim().isEmpty())
        {
            binding.emailEt.setError(getString(R.string.empty));
            return true;
        }

        return false;
    }

    private void fillData() {
        SharedPreferences preferences=context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        // Removes a leading country code from the stored number so the field shows only the local
        // part; a missing preference gives "".
        binding.phoneEt.setText(preferences.getString(cons.phone_number,"").replaceFirst("^"+cons.country_code,""));
        binding.emailEt.setText(preferences.getString(cons.email,""));
        binding.fullNameEt.setText(preferences.getString(cons.full_name,""));
    }
    private void setBackBtnDirection() {
        SharedPreferences preferences=context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        String language=preferences.getString(cons.language,cons.EN);
        // The back arrow is rotated only for English, which is also the default when no language
        // is stored.
        if (language.equals(cons.EN))
            binding.backBtn.setRotation(180);
    }
}
