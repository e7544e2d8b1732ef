/*
 * Runs the login screen's server calls (login, guest login, phone verification and code resend)
 * and posts each result to its own LiveData for the screen to observe. Every call gets the
 * API_Client singleton, passes a language header from MyHeaders, runs on the computation scheduler
 * and delivers on the main thread. Each Disposable goes into one CompositeDisposable, which
 * onCleared clears. Errors and rejected responses post null, mostly with a Toast. Guest login also
 * saves the guest token and a guest flag in the cons.SH_UserData preferences before posting.
 */
package com.rennolia.client.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.data.db.DB;
import com.rennolia.client.data.db.Entities.UserEntity;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.general.GeneralRoot;
import com.rennolia.client.pojo.guest.GuestRoot;
import com.rennolia.client.pojo.user.UserModel;
import com.rennolia.client.pojo.user.UserRoot;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LoginViewModel extends ViewModel {
    private static final String TAG = "LoginViewModel";
    /**
     * Gets the server UserRoot as is on success, whatever its status, so observers must check the
     * status themselves; a network error posts null.
     */
    MutableLiveData<UserRoot> mutableLiveData_login = new MutableLiveData<>();
    MutableLiveData<GuestRoot> mutableLiveData_guest_login = new MutableLiveData<>();
    /**
     * Gets only the items of a verify response with a true status; a false status and an error
     * both post null, so observers cannot tell them apart.
     */
    MutableLiveData<UserModel> mutableLiveData_verify = new MutableLiveData<>();
    MutableLiveData<GeneralRoot> mutableLiveData_resendCode = new MutableLiveData<>();
    /**
     * Holds every request subscription so that onCleared can stop callbacks that would touch
     * LiveData after the ViewModel is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private MyHeaders headers = new MyHeaders();

    void postLogin(Context context, HashMap<String, Object> map) {
        Disposable disposable = API_Client.getINSTANCE().postLogin(headers.get_lang(context), map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(root -> {
                    mutableLiveData_login.setValue(root);
                }, e -> {
                    // Adding the message to "" turns a null exception message into the text "null"
                    // rather than passing null to makeText.
                    Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    mutableLiveData_login.setValue(null);
                });
        compositeDisposable.add(disposable);
    }


    void guestLogin(Context context) {
        // Read before the request starts, so the success callback only has to write the guest
        // token and flag.
        SharedPreferences preferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);

        Disposable disposable = API_Client.getINSTANCE().getGuest(headers.get_lang(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(root -> {
        // Only a true status stores anything; a false status or an error posts null and leaves
        // saved preferences as they were.
        if (root.isStatus()){

            SharedPreferences.Editor editor =preferences.edit();
            editor.putString(cons.token, root.getGuestToken());
            editor.putBoolean(cons.isGuest, true);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so code that the observer triggers already sees the token.
            editor.apply();

            mutableLiveData_guest_login.setValue(root);
        }else {
            mutableLiveData_guest_login.setValue(null);
        }
                }, e -> {
                    mutableLiveData_guest_login.setValue(null);

                });
        compositeDisposable.add(disposable);

    }

    void postVerify(Context context, HashMap<String, Object> map) {
        Disposable disposable = API_Client.getINSTANCE().postVerifyPhone(headers.get_lang(context), map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(root -> {
                    if (root.isStatus()) {
                        mutableLiveData_verify.setValue(root.getItems());

                    } else {
                        Toast.makeText(context, "" + root.getMessage(), Toast.LENGTH_SHORT).show();
                        mutableLiveData_verify.setValue(null);
                    }
                }, e -> {
                    Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    mutableLiveData_verify.setValue(null);

                });
        compositeDisposable.add(disposable);
    }

    void resendCode(Context context, String user_id) {
        HashMap<String, Object> map = new HashMap<>();
        // The resend body carries the single key "id" with the user id as a string.
        map.put("id", user_id);
        Disposable disposable = API_Client.getINSTANCE().postResendCode(headers.get_lang(context), map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(root -> {
                    // The server message is shown for both true and false status; only a true
                    // status posts the root.
                    Toast.makeText(context, "" + root.getMessage(), Toast.LENGTH_SHORT).show();
                    if (root.isStatus()) {
                        mutableLiveData_resendCode.setValue(root);

                    } else {
                        mutableLiveData_resendCode.setValue(null);
                    }
                }, e -> {
                    Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    mutableLiveData_resendCode.setValue(null);

                });
        compositeDisposable.add(disposable);
    }


    private void insertToDatabase(UserModel user, Context context) {
        UserEntity userEntity = convertModelToEntity(user);
        // The insert is a Completable whose result is only logged, with nothing posted to a
        // LiveData.
        DB.getInstance(context).userDao().insertUser(userEntity)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: done");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getMessage());

                    }
                });
    }


    private UserEntity convertModelToEntity(UserModel userModel) {
        // Passes the model's fields in the order of the UserEntity constructor, with a fixed 0
        // first; a change to either side's order can swap same-typed values without a compile
        // error.
        return new UserEntity(0, userModel.getCreateAt(), userModel.getId(), userModel.isIsVerify(),
                userModel.isIsBlock(), userModel.getWallet(), userModel.getFullName(), userModel.getEmail(),
                userModel.getPhoneNumber(), userModel.getOs(), userModel.getLat(), userModel.getLng(),
                userModel.getFcmToken(), userModel.getVerifyCode(), userModel.isIsEnableNotifications(),
                userModel.getToken(), userModel.getImage(), userModel.getAddress());
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every pending request but leaves the container usable.
        compositeDisposable.clear();
    }
}
