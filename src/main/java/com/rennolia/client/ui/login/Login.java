/*
 * Runs the login screen: phone-number login, a verification-code bottom sheet with a 30-second
 * resend countdown, and guest login. On creation it asks for GPS, checks location permission,
 * reads the last known location and reverse-geocodes it into address_str; isEmpty blocks login
 * until coordinates and an address exist. A login tap validates the phone field, fetches the FCM
 * token asynchronously, then posts a map through LoginViewModel. Results come back on LiveData
 * observers that either open the verification sheet, show an error or start MainActivity and
 * finish the host activity. user_id, taken from the login response, links the later verify and
 * resend requests.
 */
package com.rennolia.client.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.chaos.view.PinView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentLoginBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.GpsUtils;
import com.rennolia.client.helper.OsPermissionManager;
import com.rennolia.client.helper.SHPref;
import com.rennolia.client.helper.TestMsg;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.ui.A_login.LoginActivity;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.terms.Terms;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Login extends Fragment implements View.OnClickListener, OsPermissionManager.MyPermissionListener {
    private static final String TAG = "Login";
    private FragmentLoginBinding binding ;
    private View view ;
    private Context context ;
    private LoginViewModel viewModel ;
    private BottomSheetDialog bottomSheet ;
    private PinView confCode_pinView ;
    private TextView resendCodeTv ,counterTv ;
    private LinearLayout linearResend ;
    private CountDownTimer counterObject ;
    private ConnectionDetector connectionDetector ;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Both coordinates at 0.0 mean "no fix yet"; isEmpty refuses to log in while that holds.
     */
    private double lat = 0.0, lng = 0.0;
    private boolean isGPS ;
    /**
     * address_str stays empty until geocoding succeeds, and user_id stays empty until a login
     * response arrives; verify and resend both send user_id.
     */
    private String address_str = "" ,user_id = "";
    private LoadingDialog loadingDialog ;


    public Login() {
        // Required empty public constructor
    }

    public static Login newInstance(String param1, String param2) {
        Login fragment = new Login();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login, container, false);
        // The context comes from a static field on LoginActivity rather than getContext(), and
        // every toast, dialog and location call here uses it.
        context = LoginActivity.context;

        binding = DataBindingUtil.bind(view);
        loadingDialog = new LoadingDialog();
        connectionDetector = new ConnectionDetector(context) ;
        // The callback only records whether GPS is on in isGPS; the location request below does
        // not wait for it.
        new GpsUtils( context ).turnGPSOn(isGPSEnable -> {
            // remember whether GPS is enabled
            isGPS = isGPSEnable;
        });
        // The location lookup is asynchronous, so lat, lng and address_str may be filled in well
        // after the view is returned.
        getCurrentLocation() ;

        bottomSheet = new BottomSheetDialog(context,R.style.CustomBottomSheetDialogTheme);
        // Being non-cancelable, the sheet closes only through closeSheetBtn or a successful
        // verification.
        bottomSheet.setCancelable(false);
        bottomSheet.setContentView(R.layout.bottom_sheet_ver_code);
        confCode_pinView = bottomSheet.findViewById(R.id.confCode_pinView);
        counterTv = bottomSheet.findViewById(R.id.counterTv);
        linearResend = bottomSheet.findViewById(R.id.linearResend);

        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The loading dialog is dismissed for every result, including null, before any branch
        // runs.
        viewModel.mutableLiveData_login.observe(getViewLifecycleOwner(), loginRoot -> {
            loadingDialog.dismiss();
            if (loginRoot != null){
                user_id = loginRoot.getItems().getId();

                // The not-verified check comes first, so a response with the blocked code but
                // isIsVerify false still opens the verification sheet instead of the blocked
                // message.
                if (loginRoot.getCode() == cons.CODE_USER_NOT_VERIFIED || !loginRoot.getItems().isIsVerify()){
                    showBottomSheet();
                    Toast.makeText(context, ""+loginRoot.getMessage(), Toast.LENGTH_SHORT).show();
                    TestMsg.show(context, ""+loginRoot.getItems().getVerifyCode(), 1);
                }
                else if (loginRoot.getCode() == cons.CODE_USER_BLOCKED){
                    // The button is re-enabled because an earlier countdown may have left it
                    // disabled.
                    binding.loginBtn.setEnabled(true);
                    Toast.makeText(context, ""+loginRoot.getMessage(), Toast.LENGTH_SHORT).show();
                }else if (loginRoot.isStatus()){
                    // User data is saved only on this successful path, before MainActivity starts
                    // and the host activity is finished so Back does not return here.
                    SHPref.saveUserData( loginRoot.getItems(),context );
                    startActivity(new Intent(context, MainActivity.class));
                    getActivity().finish();
                }else {
                    binding.loginBtn.setEnabled(true);
                    Toast.makeText(context, ""+loginRoot.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        });
        // Any non-null guest result goes straight to MainActivity; nothing is saved to preferences
        // here.
        viewModel.mutableLiveData_guest_login.observe(getViewLifecycleOwner(), userRoot -> {
            if (userRoot != null){
                startActivity(new Intent(context, MainActivity.class));
                getActivity().finish();
            }
        });
        // A successful verification saves the returned user the same way a verified login does,
        // then leaves the login flow.
        viewModel.mutableLiveData_verify.observe(getViewLifecycleOwner(), userModel -> {
            if (userModel != null){
                bottomSheet.dismiss();
                SHPref.saveUserData( userModel,context );
                startActivity(new Intent(context, MainActivity.class));
                getActivity().finish();
            }
        });
        // A successful resend restarts the 30-second countdown, hiding the resend row again.
        viewModel.mutableLiveData_resendCode.observe(getViewLifecycleOwner(), generalRoot -> {
            loadingDialog.dismiss();
            if (generalRoot != null){
                counter();
            }
        });


        binding.loginBtn.setOnClickListener(this);
        binding.termsTv.setOnClickListener(this);
        binding.guestTv.setOnClickListener(this);
        // The sheet's three buttons share this fragment's onClick, which tells them apart by view
        // id.
        bottomSheet.findViewById(R.id.closeSheetBtn).setOnClickListener(this);
        bottomSheet.findViewById(R.id.confCodeBtn).setOnClickListener(this);
        bottomSheet.findViewById(R.id.resendCodeTv).setOnClickListener(this);


        return view;
    }




    /**
     * Showing the sheet always starts the countdown, which disables the login button until it
     * finishes.
     */
    private void showBottomSheet(){
        bottomSheet.show();
        counter();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.loginBtn:
                // isEmpty sets the field error or shows the toast itself, so this branch only has
                // to stop.
                if (isEmpty())
                    return;
                if (!connectionDetector.isConnectingToInternet()){
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingDialog.showAlertDialog(context);
                // The phone number is the country code constant followed by the typed digits, for
                // example cons.country_code + "512345678".
                HashMap<String, Object> map = new HashMap<>();
                map.put("os", cons.OS);
                map.put("phone_number",cons.country_code+binding.phoneEt.getText().toString());
                // The remaining keys are added inside the token callback, so lat, lng and
                // address_str are read when the token arrives, not at click time; the loading
                // dialog stays up until the login observer or the failure branch dismisses it.
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(task -> {
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                loadingDialog.dismiss();
                                Toast.makeText(context, R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();
                            map.put("fcmToken",token);
                            TestMsg.show(context, "fcmToken: "+token, 0);
                            map.put("lat",lat);
                            map.put("lng",lng);
                            map.put("address",address_str);
                            viewModel.postLogin(context,map);
                        });

                break;
            case R.id.termsTv:
                LoginActivity.switchFragment_back(new Terms()) ;
                break;
            case R.id.guestTv:
                // Guest login runs without a connectivity check or a loading dialog.
                viewModel.guestLogin(context);
                break;
            case R.id.closeSheetBtn:
                // The entered code is cleared so reopening the sheet starts from an empty pin.
                confCode_pinView.setText("");
                bottomSheet.dismiss();
                break;
            case R.id.confCodeBtn:
                // When offline this branch returns without any message.
                if (!connectionDetector.isConnectingToInternet())
                    return;
                HashMap<String ,Object > requestBody = new HashMap<>();
                requestBody.put("id",user_id);
                // The phone field is read again here, so edits made after the login tap are what
                // get sent with the code.
                requestBody.put("phone_number",cons.country_code+binding.phoneEt.getText().toString());
                // An empty code is rejected before the request is sent; the id and phone number
                // are already in the map by then.
                if (confCode_pinView.getText().toString().equals("")){
                    Toast.makeText(context, "Enter verification code!", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestBody.put("verify_code",confCode_pinView.getText().toString());
                viewModel.postVerify(context,requestBody);
                break;
            case R.id.resendCodeTv:
                if (!connectionDetector.isConnectingToInternet()){
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingDialog.showAlertDialog(context);
                // The resend uses the user_id stored from the last login response.
                viewModel.resendCode(context,user_id);
                break;
        }

    }

    /**
     * Checks run in order and stop at the first failure, so only one problem is reported: "" fails
     * as empty, "51234" as too short, "412345678" for not starting with 5. Longer numbers pass the
     * length check.
     */
    private boolean isEmpty(){
        if (binding.phoneEt.getText().toString().isEmpty()) {
            binding.phoneEt.setError( getString( R.string.empty) );
            return true;
        }
        if (binding.phoneEt.getText().toString().length() < 9) {
            binding.phoneEt.setError( getString(R.string.wrong_phone) );
            return true;
        }
        if (!binding.phoneEt.getText().toString().startsWith("5")){
            binding.phoneEt.setError(getString(R.string.must_start_by5) );
            return true;
        }
        // A missing location is reported as a toast rather than a field error because it does not
        // depend on what the user typed.
        if ( (lat == 0.0 && lng == 0.0) || address_str.isEmpty() ) {
            Toast.makeText(context,
                    R.string.please_wait_until_get_you_location,
                    Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    private void getAddressFromLocation(){
        // The default locale makes the address text come back in the device's language.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // Only one result is requested; an empty list makes get(0) throw, which lands in the
            // catch and leaves address_str empty, so login stays blocked.
            addresses = geocoder.getFromLocation(
                    lat,
                    lng,
                    1);
            String address
                    = addresses.get(0).getAddressLine(0);
            String area = addresses.get(0).getLocality();
            // The locality and the first address line are joined with a comma and no space;
            // without a locality, only the address line is kept.
            address_str = (area != null)? (area +","+ address) : address ;



        } catch (Exception e) {
            Log.d(TAG, "getAddressFromLocation - Error: "+e.getMessage());
            Toast.makeText(context,
                    getString(R.string.we_could_not_detect_your_location),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void counter(){
        // The previous timer is cancelled so two countdowns never write to counterTv at once.
        if (counterObject != null)
            counterObject.cancel();

        linearResend.setVisibility(View.GONE);
        binding.loginBtn.setEnabled(false);

        // The countdown runs for 30 seconds and ticks once per second.
        counterObject = new CountDownTimer(30000 , 1000 ) {
            public void onTick(long millisUntilFinished) {
                // Used for formatting digit to be in 2 digits only
                String text = millisUntilFinished > 10000 ? ""+(millisUntilFinished / 1000) : "0"+(millisUntilFinished / 1000);
                counterTv.setText(text);
            }

            // When the countdown is over it shows 00 and allows resending
            public void onFinish() {
                counterTv.setText("00");
                linearResend.setVisibility(View.VISIBLE);
                // Finishing shows the resend row and re-enables login, the two things counter()
                // turned off.
                binding.loginBtn.setEnabled(true);
            }
        }.start();

    }

    private void getCurrentLocation(){
        // When a fix already exists, as on a retry from onDenied or onActivityResult, its address
        // is looked up again before a new fix is requested.
        if (lat != 0.0 && lng != 0.0)
            getAddressFromLocation();
        // Without an attached activity the fused location client cannot be created, so the method
        // stops here.
        if (getActivity() == null)
            return;

        // Either fine or coarse permission is enough; only when both are missing is the permission
        // request started, with this fragment as the listener.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // ask for location permission
            new OsPermissionManager().checkLocationPermission(context,this);
        }
        else
        {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            // The last known location can be null when the device has no cached fix; then only a
            // toast appears, and isEmpty keeps blocking login.
            fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
                if (location != null) {
                    lat = location.getLatitude();
                    lng = location.getLongitude();
                    getAddressFromLocation();
                } else {
                    Toast.makeText(context, "location = null", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onGranted() {
        // Once permission is granted, this runs the same last-location lookup and geocoding as the
        // granted branch of getCurrentLocation.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
            if (location != null) {
                lat = location.getLatitude();
                lng = location.getLongitude();
                getAddressFromLocation();
            } else {
                Toast.makeText(context, "location = null", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDenied() {
        // The snackbar's settings action calls getCurrentLocation again, which asks for permission
        // again if it is still missing.
        Snackbar.make(  view, R.string.access_location_is_nedded, Snackbar.LENGTH_LONG)
                .setAction(R.string.settings, view -> getCurrentLocation()).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Toast.makeText(context, "OK!", Toast.LENGTH_SHORT).show();
        // Only an OK result for GPS_REQUEST retries the location lookup; every other result just
        // falls through to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cons.GPS_REQUEST) {
                isGPS = true;
                getCurrentLocation();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
