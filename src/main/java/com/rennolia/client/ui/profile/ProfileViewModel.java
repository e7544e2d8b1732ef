/*
 * Loads and edits the user profile through the API client on RxJava and publishes each result to a
 * LiveData field that fragments observe. Each request runs on the computation scheduler and is
 * handled on the main thread. The response code goes to CheckStatusCode, and a successful status
 * saves the user to SharedPreferences before the user is posted; a failed status or an error posts
 * null. The subscriptions are held in compositeDisposable and cleared in onCleared.
 */
package com.rennolia.client.ui.profile;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.user.UserModel;
import com.rennolia.client.pojo.user.UserRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.PartMap;

public class ProfileViewModel extends ViewModel {

    /**
     * Receives the user after a successful profile load, or null when the request failed.
     */
    public MutableLiveData<UserModel> mutableLiveData_getProfile = new MutableLiveData<>();
    /**
     * Same rule as above, for the result of editProfile.
     */
    public MutableLiveData<UserModel> mutableLiveData_editProfile = new MutableLiveData<>();

    private CompositeDisposable compositeDisposable;
    private CheckStatusCode checkStatusCode;
    private MyHeaders headers;

    public ProfileViewModel() {
        this.compositeDisposable = new CompositeDisposable();
        this.checkStatusCode = new CheckStatusCode();
        this.headers = new MyHeaders();
    }

    /**
     * The request headers come from MyHeaders, built from the given context.
     */
    public void getProfile(Context context) {

        Single<UserRoot> responseSingle =
                API_Client.getINSTANCE()
                        .getProfile(headers.get_token_lang(context))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(responseSingle.subscribe(
                userRoot -> {

                    checkStatusCode.checkCode(context, userRoot.getCode(),
                            userRoot.getMessage());

                    if (userRoot.isStatus()) {
                        // Saved before setValue, so observers that read the preferences already
                        // see the new data.
                        saveDataToSharedPref(userRoot.getItems(), context);
                        mutableLiveData_getProfile.setValue(userRoot.getItems());
                    } else {
                        mutableLiveData_getProfile.setValue(null);
                    }
                },
                throwable -> {
                    mutableLiveData_getProfile.setValue(null);
                }
        ));
    }

    /**
     * Unlike getProfile, it shows the server message as a toast on every answer, and the error
     * message when the request throws.
     */
    public void editProfile(Context context,@PartMap Map<String, RequestBody> text,
                            MultipartBody.Part image) {

        Single<UserRoot> responseSingle =
                API_Client.getINSTANCE()
                        .editProfile(headers.get_token_lang(context),text,image)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(responseSingle.subscribe(
                userRoot -> {

                    checkStatusCode.checkCode(context, userRoot.getCode(),
                            userRoot.getMessage());
                    Toast.makeText(context, ""+userRoot.getMessage(), Toast.LENGTH_SHORT).show();
                    if (userRoot.isStatus()) {
                        saveDataToSharedPref(userRoot.getItems(), context);
                        mutableLiveData_editProfile.setValue(userRoot.getItems());
                    } else {
                        mutableLiveData_editProfile.setValue(null);
                    }
                },
                throwable -> {
                    mutableLiveData_editProfile.setValue(null);
                    Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
        ));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes pending requests so their callbacks no longer run once the model is gone.
        compositeDisposable.clear();
    }

    /**
     * Writes into the SH_UserData preferences file, the same file the product screen reads isGuest
     * from. Setting isGuest to false makes later screens treat the user as signed in, and the
     * wallet value is narrowed to a float. apply saves to disk in the background, but the values
     * are readable in memory at once.
     */
    private void saveDataToSharedPref(UserModel model, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(cons.SH_UserData, MODE_PRIVATE).edit();
        editor.putString(cons._id, model.getId());
        editor.putString(cons.token, model.getToken());
        editor.putBoolean(cons.isGuest, false);
        editor.putString(cons.full_name, model.getFullName());
        editor.putString(cons.email, model.getEmail());
        editor.putString(cons.phone_number, model.getPhoneNumber());
        editor.putString(cons.address, model.getAddress());

        editor.putBoolean(cons.isVerify, model.isIsVerify());
        editor.putBoolean(cons.isBlocked, model.isIsBlock());
        editor.putString(cons.image, model.getImage());
        editor.putFloat(cons.wallet, (float) model.getWallet());
        editor.apply();
    }
}
