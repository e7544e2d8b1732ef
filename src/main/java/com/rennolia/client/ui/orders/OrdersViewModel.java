/*
 * Fetches one page of orders for a status through the shared API client and publishes the items
 * and the total page count to LiveData that the Orders fragment observes. A successful response
 * publishes both; an unsuccessful one or a request error publishes null for the list only.
 */
package com.rennolia.client.ui.orders;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.pojo.orders.OrdersModel;
import com.rennolia.client.pojo.orders.OrdersRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OrdersViewModel extends ViewModel {
    MutableLiveData<ArrayList<OrdersModel>> mutableLiveData_listOrders=new MutableLiveData<>();
    MutableLiveData<Integer> mutableLiveData_lastPage=new MutableLiveData<>();
    /**
     * Collects each request subscription so onCleared can drop any still pending.
     */
    private CompositeDisposable compositeDisposable=new CompositeDisposable();
    private CheckStatusCode checkStatusCode=new CheckStatusCode();

    private MyHeaders headers=new MyHeaders();


    //get orders
    void getOrders(Context context, int page, int limit, int status){
        Single<OrdersRoot> single= API_Client.getINSTANCE().getOrders(headers.get_token_lang(context),page,limit,status)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        // Results are delivered on the main thread, which setValue requires; checkCode sees the
        // code and message of each response that arrives before isStatus is checked.
        compositeDisposable.add(single.subscribe(ordersRoot -> {
            checkStatusCode.checkCode(context,ordersRoot.getCode(),ordersRoot.getMessage());
            if (ordersRoot.isStatus()){
                mutableLiveData_listOrders.setValue(ordersRoot.getItems());
                mutableLiveData_lastPage.setValue(ordersRoot.getPagination().getTotalPages());
            }else {
                mutableLiveData_listOrders.setValue(null);
            }
        },throwable -> {
            // The error message goes to a toast, and null tells the fragment to stop its spinner
            // and halt load-more.
            Toast.makeText(context,""+throwable.getMessage(),Toast.LENGTH_SHORT).show();
            mutableLiveData_listOrders.setValue(null);
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
