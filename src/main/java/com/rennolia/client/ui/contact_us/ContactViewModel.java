/*
 * Sends the contact form body to the server and reports the result through one LiveData, which
 * ContactUs observes. A successful status posts the server message, while a false status or an
 * error posts null, and every outcome toasts.
 */
package com.rennolia.client.ui.contact_us;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.pojo.general.GeneralRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ContactViewModel extends ViewModel {
    /**
     * Non-null only on success. ContactUs treats any non-null value as done and leaves the screen.
     */
    MutableLiveData<String> mutableLiveData_send=new MutableLiveData<>();

    private CompositeDisposable compositeDisposable=new CompositeDisposable();
    private CheckStatusCode checkStatusCode =new CheckStatusCode();
    private MyHeaders headers=new MyHeaders();
    /**
     * Uses the get_token_lang header set; the body map is sent as built by the fragment.
     */
    void postContact(Context context, HashMap<String,Object> body) {
        Single<GeneralRoot> observable = API_Client.getINSTANCE()
                .postContact(headers.get_token_lang(context),body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(observable.subscribe(root -> {
            checkStatusCode.checkCode(context,root.getCode(),root.getMessage());
            Toast.makeText(context, ""+root.getMessage(), Toast.LENGTH_SHORT).show();
            if (root.isStatus())
                mutableLiveData_send.setValue(root.getMessage());
            else
                mutableLiveData_send.setValue(null);
        }, throwable -> {
            mutableLiveData_send.setValue(null);
            Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }));
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes a pending send so its callback cannot post or toast after the fragment's
        // ViewModel is cleared.
        compositeDisposable.clear();
    }
}
