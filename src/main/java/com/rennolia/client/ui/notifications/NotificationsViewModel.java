/*
 * Fetches notifications from the API and publishes them through mutableLiveData_get, which the
 * Notifications fragment observes. getNotifications builds a request with token and language
 * headers and subscribes to it. A response with a true status posts its items; a false status or
 * an error shows a toast and posts null. Subscriptions are collected in a CompositeDisposable,
 * which is cleared when the view model is cleared.
 */
package com.rennolia.client.ui.notifications;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.pojo.notification.NotificationsModel;
import com.rennolia.client.pojo.notification.NotificationsRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class NotificationsViewModel extends ViewModel {

    /**
     * Holds the latest item list, or null after a failed or rejected request.
     */
    public MutableLiveData<ArrayList<NotificationsModel>> mutableLiveData_get= new MutableLiveData<>();

    private CompositeDisposable compositeDisposable=new CompositeDisposable();
    private CheckStatusCode checkStatusCode=new CheckStatusCode();
    private MyHeaders headers =new MyHeaders();


    /**
     * Each call adds a new subscription without cancelling earlier ones, so overlapping calls each
     * post their own result.
     */
    public void getNotifications(Context context){

        // The blocking request runs on the io scheduler and results come back on the main thread.
        // setValue and Toast need that thread.
        Single<NotificationsRoot> single= API_Client.getINSTANCE().getNotifications(headers.get_token_lang(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(root -> {
                    // checkCode runs on every response, before the status flag is looked at.
                    checkStatusCode.checkCode(context, root.getCode(), root.getMessage() );
                    if (root.isStatus()){
                        mutableLiveData_get.setValue(root.getItems());
                    }
                    else {
                        // The empty-string concatenation turns a null message into the text "null"
                        // instead of passing null to Toast.
                        Toast.makeText(context, ""+root.getMessage(), Toast.LENGTH_SHORT).show();
                        mutableLiveData_get.setValue(null);
                    }
                },
                e -> {
                    Toast.makeText(context, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    mutableLiveData_get.setValue(null);
                }));
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes any pending requests, so no callback runs against the captured context
        // once the view model is gone.
        compositeDisposable.clear();
    }
}
