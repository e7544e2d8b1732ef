/*
 * Sends a search body with request headers to the API and publishes the resulting items, or null
 * on any failure, in mutableLiveData, which Search observes. Every subscription is kept in
 * compositeDisposable so onCleared can drop pending calls.
 */
package com.rennolia.client.ui.search;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.pojo.home.ProductModel;
import com.rennolia.client.pojo.home.ProductRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchViewModel extends ViewModel {

    /**
     * Package-private so Search can observe it directly; null signals a failed or rejected search,
     * and an empty list means no matches.
     */
    MutableLiveData<ArrayList<ProductModel>> mutableLiveData = new MutableLiveData<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckStatusCode checkStatusCode = new CheckStatusCode();
    private MyHeaders headers = new MyHeaders();

    /**
     * Runs the call on the computation scheduler and delivers on the main thread, which
     * LiveData.setValue requires. checkCode sees each response's code and message before the
     * status is tested. If the status is false or the call fails, null is posted and the message
     * is toasted; the "" prefix turns a null message into the text "null" instead of throwing.
     */
    void postSearch(Context c, HashMap<String, Object> body) {

        Single<ProductRoot> call = API_Client.getINSTANCE().postSearch(headers.getAll(c), body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());


        compositeDisposable.add(call.subscribe(productRoot -> {
            checkStatusCode.checkCode(c, productRoot.getCode(), productRoot.getMessage());
            if (productRoot.isStatus()) {
                mutableLiveData.setValue(productRoot.getItems());
            } else {
                mutableLiveData.setValue(null);
                Toast.makeText(c, "" + productRoot.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }, (e) -> {
            Toast.makeText(c, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            mutableLiveData.setValue(null);
        }));


    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops pending searches so no callback reaches the screen's context after it is gone.
        compositeDisposable.clear();
    }
}
