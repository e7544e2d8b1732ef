/*
 * Fetches the welcome pages from the API in the language read through the shared headers helper,
 * and publishes them as one list in a LiveData for a screen to observe. The request runs off the
 * main thread and delivers on the main thread, so setValue is legal in both callbacks. The
 * subscription is held in a composite disposable that onCleared clears.
 */
package com.rennolia.client.ui.A_welcome;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.pojo.welcome.WelcomeModel;
import com.rennolia.client.pojo.welcome.WelcomeRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class WelcomeViewModel extends ViewModel {

    /**
     * Holds the page list on success, and null both on a false status and on a failed call, so an
     * observer has to read null as no pages.
     */
    MutableLiveData<ArrayList<WelcomeModel>> mutableLiveData_data = new MutableLiveData<>();
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private MyHeaders headers = new MyHeaders();



    void  getWelcome(Context context){
        Single<WelcomeRoot> single = API_Client.getINSTANCE()
                .getWelcome(headers.get_lang(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(root -> {
            if (root.isStatus()){
                mutableLiveData_data.setValue(root.getItems());
            }
            else {
                mutableLiveData_data.setValue(null);
                // The empty-string prefix turns a null message into the text "null" instead of
                // passing null to makeText.
                Toast.makeText(context, ""+root.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, e -> {
            mutableLiveData_data.setValue(null);
            Toast.makeText(context, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }));
    }



    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing disposes the pending request, so its callbacks no longer set the LiveData or
        // show a toast after the model is gone.
        compositeDisposable.clear();
    }
}
