/*
 * Runs the logout request for MainActivity: logout sends the stored user id with token and
 * language headers and posts the outcome to mutableLiveData_logout. A successful response is
 * posted as the response object, while a refused or failed call is posted as null, so observers
 * must read null as still logged in. The subscription is held in a CompositeDisposable that is
 * cleared along with the ViewModel.
 */
package com.rennolia.client.ui.A_main;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.general.GeneralRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class MainViewModel extends ViewModel {

    /**
     * Package-private so MainActivity can observe it; logout's callbacks set it on the main
     * thread.
     */
    MutableLiveData<GeneralRoot> mutableLiveData_logout = new MutableLiveData<>();

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckStatusCode checkStatusCode = new CheckStatusCode();
    private MyHeaders headers = new MyHeaders();

    void logout(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        // An empty id is sent when no user is stored.
        String userId = preferences.getString(cons._id, "");

        // The request runs on the computation scheduler, and results return on the main thread,
        // where setValue and Toast may be called.
        Single<GeneralRoot> single = API_Client.getINSTANCE()
                .logout(headers.get_token_lang(context), userId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(single.subscribe(generalRoot -> {
            // The code is checked and the server message shown before the status flag decides
            // between posting the response and posting null.
            checkStatusCode.checkCode(context, generalRoot.getCode(), generalRoot.getMessage());
            Toast.makeText(context, "" + generalRoot.getMessage(), Toast.LENGTH_SHORT).show();
            if (generalRoot.isStatus()) {
                mutableLiveData_logout.setValue(generalRoot);
            } else {
                mutableLiveData_logout.setValue(null);
            }
        }, throwable -> {
            Toast.makeText(context, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            mutableLiveData_logout.setValue(null);
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops a pending logout so no callback reaches the screen's context after it is gone.
        compositeDisposable.clear();
    }
}
