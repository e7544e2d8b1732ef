/*
 * Shows the signed-in user's profile: name, contact details, address, favorite and order counts,
 * and picture, loaded through ProfileViewModel. onCreateView observes mutableLiveData_getProfile
 * before getData runs, and getData opens a loading dialog that the observer closes on every
 * answer, whether or not it succeeded. The fragment also serves as a RefreshListener: before
 * opening the edit screen it registers itself with EditProfile, so refresh() can load the profile
 * again.
 */
package com.rennolia.client.ui.profile;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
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

import com.bumptech.glide.Glide;
import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentProfileBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.helper.listeners.RefreshListener;
import com.rennolia.client.pojo.user.UserModel;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.edit_profile.EditProfile;

public class Profile extends Fragment implements View.OnClickListener, RefreshListener {

    private FragmentProfileBinding binding;

    private ConnectionDetector connectionDetector;
    private Context context;

    private LoadingDialog loadingDialog = new LoadingDialog();

    private ProfileViewModel viewModel;

    public Profile() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored and no arguments are set, so every instance is the same.
     */
    public static Profile newInstance(String param1, String param2) {
        Profile fragment = new Profile();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        binding = DataBindingUtil.bind(view);
        context = requireContext();
        // Must follow binding, because it rotates views in the layout.
        setBackBtnDirection();
        binding.backBtn.setOnClickListener(this);

        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        viewModel.mutableLiveData_getProfile.observe(getViewLifecycleOwner(), new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
                // The dialog closes on any value; a null answer leaves whatever the screen already
                // showed.
                loadingDialog.dismiss();
                if (userModel != null) {
                    updateUI(userModel);
                }
            }
        });

        // Created before getData, which checks the connection with it.
        connectionDetector = new ConnectionDetector(context);
        getData();


        binding.linearAddNewAddress.setOnClickListener(this);
        binding.editProfileBtn.setOnClickListener(this);

        return view;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearAddNewAddress:
                MainActivity.goTo_OtherActivity("AddressBook");
                break;
            case R.id.editProfileBtn:
                // Registered before navigating so EditProfile can call refresh on this fragment.
                EditProfile.setRefreshListener(this);
                MainActivity.goTo_OtherActivity("EditProfile");
                break;
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Offline it only shows a toast and opens no dialog, so nothing needs closing.
     */
    private void getData() {
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
        } else {
            loadingDialog.showAlertDialog(context);
            viewModel.getProfile(context);
        }
    }

    private void updateUI(UserModel userModel) {
        binding.usernameTv.setText(userModel.getFullName());
        binding.usernameTv1.setText(userModel.getFullName());

        binding.emailTv.setText(userModel.getEmail());
        binding.phoneTv.setText(userModel.getPhoneNumber());

        binding.addressTv.setText(userModel.getAddress());
        binding.mainAddressTv.setText(userModel.getAddress());

        // Both counts are capped for display: 5 shows "5", and 12 shows "+9".
        int num_fav = userModel.getFavorite();
        int num_orders = userModel.getOrders();

        String fav = "" + num_fav;
        String orders = "" + num_orders;

        if (num_fav > 9) {
            fav = "+" + "9";
        }

        if (num_orders <= 9) {
            orders = "" + num_orders;
        } else {
            orders = "+" + "9";
        }

        binding.numFavTv.setText(fav);
        binding.numOrdersTv.setText(orders);

        // Glide loads the picture from the user model and shows the placeholder drawable if
        // loading fails.
        Glide.with(context).load(userModel.getImage())
                .error(R.drawable.ic_user_bg).into(binding.userImg);
    }

    @Override
    public void refresh() {
        getData();
    }

    /**
     * When the saved language is EN, or none is stored, the orders, favorites and back arrows are
     * turned 180 degrees.
     */
    private void setBackBtnDirection() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, MODE_PRIVATE);
        if (sharedPreferences.getString(cons.language, cons.EN).equals(cons.EN)) {
            binding.ordersBtn.setRotation(180f);
            binding.favoritesBtn.setRotation(180f);
            binding.backBtn.setRotation(180f);
        }
    }
}
