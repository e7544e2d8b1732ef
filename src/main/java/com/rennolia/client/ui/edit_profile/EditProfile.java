/*
 * A fragment that loads the user's profile through ProfileViewModel, fills the edit form and sends
 * the edited fields back as a multipart request. On creation it observes two LiveData streams. The
 * profile answer fills the fields and the stored coordinates. The edit answer calls the static
 * refresh listener and then goes back. A map pick comes back through lat_lng, which
 * reverse-geocodes the point into the address field. A gallery pick comes back through
 * onActivityResult, which resizes the picture and keeps it as the part sent with the next save.
 * Each request shows the loading dialog, and the matching observer dismisses it.
 */
package com.rennolia.client.ui.edit_profile;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentEditProfileBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.MyImageManager;
import com.rennolia.client.helper.OsPermissionManager;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.helper.listeners.LatLngListener;
import com.rennolia.client.helper.listeners.RefreshListener;
import com.rennolia.client.pojo.user.UserModel;
import com.rennolia.client.ui.A_map.MapSelectLocation;
import com.rennolia.client.ui.profile.ProfileViewModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditProfile extends Fragment implements View.OnClickListener , LatLngListener , OsPermissionManager.MyPermissionListener{

    private static final String TAG = "EditProfile";
    /**
     * Last geocoded address text, with the city in front when the geocoder gives one.
     */
    String address_str;
    /**
     * Starts at 0.0 and is replaced by the profile answer or a map pick; with neither, a save
     * sends "0.0".
     */
    private double lat = 0.0;
    private double lng = 0.0;
    private ConnectionDetector connectionDetector;
    private LoadingDialog loadingDialog ;
    private View view;
    private ProfileViewModel viewModel;
    private Context context;
    private FragmentEditProfileBinding binding;
    /**
     * Request code for the gallery pick, matched again in onActivityResult.
     */
    private static final int PROVIDER_MAIN_IMAGE = 1 ;
    /**
     * Stays null until a gallery image is picked; each new pick replaces the previous part.
     */
    private MultipartBody.Part image;
    private int MAX_SIZE = 800; // width & height

    /**
     * Static, so every instance shares it; the edit observer calls it on success, so it must be
     * set through setRefreshListener before then.
     */
    private static RefreshListener refreshListener;

    public EditProfile() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored; the result is a plain new instance.
     */
    public static EditProfile newInstance(String param1, String param2) {
        EditProfile fragment = new EditProfile();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_edit_profile ,container,false);
        // The binding must exist before setBackBtnDirection and the click wiring below.
        binding = DataBindingUtil.bind(view);
        context = requireContext();
        setBackBtnDirection();
        loadingDialog = new LoadingDialog();
        connectionDetector = new ConnectionDetector(context);
        // Scoped to this fragment, so its LiveData lives as long as the fragment.
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // The dialog closes on every answer; a null answer means failure and leaves the form as it
        // was.
        viewModel.mutableLiveData_getProfile.observe(getViewLifecycleOwner(), userModel -> {
            loadingDialog.dismiss();
            if (userModel!=null){
                updateUI(userModel);
            }
        });
        // On a successful edit the caller's screen is refreshed first, then this screen is popped.
        viewModel.mutableLiveData_editProfile.observe(getViewLifecycleOwner(), userModel -> {
            loadingDialog.dismiss();
            if (userModel!=null){
                refreshListener.refresh();
                getActivity().onBackPressed();
            }
        });
        // Runs after both observers are registered, so the profile answer has somewhere to go.
        getData();
        binding.saveBtn.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
        binding.locationBtn.setOnClickListener(this);
        binding.userImg.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.userImg:
                catchFrom_GALLERY(PROVIDER_MAIN_IMAGE);
                break;
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
            case R.id.saveBtn:
                // Stops at the first invalid field, which isEmpty has already flagged.
                if (isEmpty()) return;
                if (!connectionDetector.isConnectingToInternet()){
                    Toast.makeText(context,R.string.no_connection, Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingDialog.showAlertDialog(context);

                HashMap<String, RequestBody> map = new HashMap<>();
                map.put("full_name", toRequestBody(binding.nameEt.getText().toString()));
                map.put("email", toRequestBody(binding.emailEt.getText().toString()));
                // The country code is prepended to the typed digits; updateUI strips it again when
                // it shows the stored number.
                map.put("phone_number", toRequestBody(cons.country_code+binding.phoneEt.getText().toString()));
                // Coordinates travel as decimal text built by string concatenation.
                map.put("lat", toRequestBody(""+lat));
                map.put("lng", toRequestBody(""+lng));
                map.put("os", toRequestBody(cons.OS));
                map.put("address", toRequestBody(binding.addressEt.getText().toString()));
                // image is still null when no picture was chosen during this visit.
                viewModel.editProfile(context, map, image);
                break;
            case R.id.locationBtn:
                // The static listener is set before the map starts, so the chosen point returns to
                // lat_lng on this instance.
                MapSelectLocation.setLatLngListener(EditProfile.this);
                startActivity(new Intent(context, MapSelectLocation.class));
                break;
        }

    }

    /**
     * When offline no dialog is shown and no request is made, so the form stays empty.
     */
    private void getData() {
        if (!connectionDetector.isConnectingToInternet()){
            Toast.makeText(context,R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.showAlertDialog(context);
        viewModel.getProfile(context);
    }
    private void updateUI(UserModel userModel) {
        binding.nameEt.setText(userModel.getFullName());
        binding.emailEt.setText(userModel.getEmail());
        // Only a leading country code is removed.
        binding.phoneEt.setText(userModel.getPhoneNumber().replaceFirst("^"+cons.country_code,""));
        binding.addressEt.setText(userModel.getAddress());
        // Keeping the stored coordinates means a save without a new map pick sends them back
        // unchanged.
        lat = userModel.getLat();
        lng = userModel.getLng();
            // If the image fails to load, ic_user_bg is shown instead.
            Glide.with(context)
                    .load(userModel.getImage())
                    .error(R.drawable.ic_user_bg)
                    .into(binding.userImg);
    }
    /**
     * Returns true at the first failing rule. The phone must be non-empty, at least 9 characters
     * long and start with "5". For example, "512345678" passes, "51234567" fails the length rule
     * and "612345678" fails the prefix rule.
     */
    private boolean isEmpty() {
        if (binding.nameEt.getText().toString().isEmpty()){
            binding.nameEt.setError(getString(R.string.empty));
            return true;
        }
        if (binding.emailEt.getText().toString().isEmpty()){
            binding.emailEt.setError(getString(R.string.empty));
            return true;
        }
        if (binding.phoneEt.getText().toString().isEmpty()){
            binding.phoneEt.setError(getString(R.string.empty));
            return true;
        }
        if (binding.phoneEt.getText().toString().length()<9){
            binding.phoneEt.setError(getString(R.string.wrong_phone));
            return true;
        }
        if (!binding.phoneEt.getText().toString().startsWith("5")){
            binding.phoneEt.setError(getString(R.string.must_start_by5));
            return true;
        }

        return false;
    }


    /**
     * Wraps one form value as a text/plain part for the multipart map.
     */
    private static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
    public static void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void lat_lng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        getAddressFromLocation();
    }
    /**
     * Runs the Geocoder on the calling thread while the dialog is shown. It takes the first
     * result's first address line and puts the locality in front: city "A" with line "B" gives
     * "A,B". Any exception clears the field and shows a toast. That includes an empty result list,
     * where get(0) throws. The dialog is dismissed on both paths.
     */
    private void getAddressFromLocation() {
        loadingDialog.showAlertDialog(context);
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            String address = addresses.get(0).getAddressLine(0);
            String city = addresses.get(0).getLocality();
            if (city!=null){
                address_str = city+","+address;

            }else {
                address_str = address;
            }
            binding.addressEt.setText(address_str);
        }catch (Exception e){
            Log.d(TAG, "getAddressFromLocation - Error: "+e.getMessage());
            Toast.makeText(context, getString(R.string.we_could_not_detect_your_location), Toast.LENGTH_SHORT).show();
            binding.addressEt.setText("");
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves image unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == PROVIDER_MAIN_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri imageUri  = data.getData();
                    try {
                        if (imageUri != null) {
                            Bitmap bm;
                            // Resolves the content URI to a file path, decodes it, scales it to
                            // MAX_SIZE and writes the result to a new file for upload.
                            String realPath = MyImageManager.getRealPathFromURI(context, imageUri);
                            File file = new File(realPath);
                            String path = file.getPath();
                            bm = BitmapFactory.decodeFile(path);

                            Bitmap resized = MyImageManager.getResizedBitmap(bm, MAX_SIZE);

                            File resizedFile = MyImageManager.getFileFromBitmap(resized);

                            // The preview shows the resized bitmap, so it matches what will be
                            // uploaded.
                            Glide.with(context)
                                    .load(resized)
                                    .into(binding.userImg);

                            // Parsing any Media type file
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), resizedFile);
                            // The upload part is named "image" and uses the resized file's name.
                            image = MultipartBody.Part.createFormData("image",resizedFile.getName() , requestBody);
                        } else {
                            Toast.makeText(context,getString(R.string.something_wrong_try_again), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any failure along the way shows a toast with the exception message
                        // appended; image keeps its earlier value.
                        Toast.makeText(getContext(),getString(R.string.something_wrong_try_again)+""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }


        }
    }

    public void catchFrom_GALLERY(int CODE) {
        // Without read permission, the request goes to OsPermissionManager with this fragment as
        // listener, and no picker opens on this call.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new OsPermissionManager().checkGalleryPermission(context,this);
            return;
        }


        try {
            Intent intent;
            // Opens the picker on external images; the result comes back under the given code.
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(intent, CODE);
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }
    /**
     * Loads the DATA column for the URI synchronously through CursorLoader and returns the value
     * from the first row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    @Override
    public void onGranted() {
    }

    @Override
    public void onDenied() {
        // The snackbar action calls the gallery pick again, which checks the permission once more.
        Snackbar.make(view, R.string.access_photos_is_needed, Snackbar.LENGTH_LONG)
                .setAction(R.string.settings, view -> catchFrom_GALLERY(PROVIDER_MAIN_IMAGE))
                .show();
    }
    /**
     * Reads the saved language, defaulting to cons.EN, and turns the back arrow 180 degrees for
     * English.
     */
    private void setBackBtnDirection(){
        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString(cons.language,cons.EN);
        if (lang.equals(cons.EN)){
            binding.backBtn.setRotation(180);
        }
    }
}
