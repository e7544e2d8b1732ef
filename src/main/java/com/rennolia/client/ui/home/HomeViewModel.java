/*
 * Sends the home screen's network requests and publishes each result through a LiveData field that
 * Home observes. Each request follows one pattern: build a Single from the API client with the
 * stored headers, run it on the computation scheduler and deliver on the main thread. The response
 * code and message then go to CheckStatusCode, and the LiveData gets the items on success or null
 * on a false status or an error. Subscriptions collect in one CompositeDisposable that is cleared
 * in onCleared.
 */
package com.rennolia.client.ui.home;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.pojo.constants.ConstantsModel;
import com.rennolia.client.pojo.constants.ConstantsRoot;
import com.rennolia.client.pojo.home.HomeModel;
import com.rennolia.client.pojo.home.HomeRoot;
import com.rennolia.client.pojo.home.ProductModel;
import com.rennolia.client.pojo.home.ProductRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HomeViewModel extends ViewModel {
    public MutableLiveData<HomeModel> mutableLiveData_getData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ProductModel>> mutableLiveData_getProducts = new MutableLiveData<>();
    /**
     * Total page count from the last successful getProducts response.
     */
    public MutableLiveData<Integer> mutableLiveData_lastPage = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ConstantsModel>> mutableLiveData_constants = new MutableLiveData<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckStatusCode checkStatusCode = new CheckStatusCode();
    private MyHeaders headers = new MyHeaders();

    void getRefillProducts(Context context, int page, int limit) {
        // Results are delivered on the main thread, which setValue requires.
        Single<ProductRoot> single = API_Client.getINSTANCE().getRefillProducts(headers.getAll(context), page, limit)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(productRoot -> {

            // Refill failures publish null without a toast, unlike getData and getProducts.
            checkStatusCode.checkCode(context, productRoot.getCode(), productRoot.getMessage());
            if (productRoot.isStatus())
                mutableLiveData_refill_product.setValue(productRoot.getItems());
            else
                mutableLiveData_refill_product.setValue(null);


        }, e -> mutableLiveData_refill_product.setValue(null)));
    }

    public void getData(Context context) {
        Single<HomeRoot> single = API_Client.getINSTANCE().postHome(headers.getAll(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(homeRoot -> {
            checkStatusCode.checkCode(context, homeRoot.getCode(), homeRoot.getMessage());

            if (homeRoot.isStatus()) {
                mutableLiveData_getData.setValue(homeRoot.getItems());
            } else {
                // Prefixing "" turns a null message into the text "null" instead of passing null
                // to the toast.
                Toast.makeText(context, "" + homeRoot.getMessage(), Toast.LENGTH_SHORT).show();
                mutableLiveData_getData.setValue(null);
            }

        }, e -> {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            mutableLiveData_getData.setValue(null);
        }));
    }

    public void getProducts(Context context, String cat_id, int page, int limit) {
        Single<ProductRoot> single = API_Client.getINSTANCE().postGetProducts(headers.getAll(context), cat_id, page, limit)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(prod -> {
            checkStatusCode.checkCode(context, prod.getCode(), prod.getMessage());

            if (prod.isStatus()) {
                // Total pages are set before the items, so the page count is already current when
                // the products observer runs.
                mutableLiveData_lastPage.setValue(prod.getPagination().getTotalPages());
                mutableLiveData_getProducts.setValue(prod.getItems());
            } else {
                Toast.makeText(context, "" + prod.getMessage(), Toast.LENGTH_SHORT).show();
                mutableLiveData_getProducts.setValue(null);
            }

        }, e -> {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            mutableLiveData_getProducts.setValue(null);
        }));
    }

    public void getConstants(Context context) {
        Single<ConstantsRoot> single = API_Client.getINSTANCE().getConstants(headers.getAll(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        // Constants failures also publish null silently; Home's observer then leaves AppConstants
        // unchanged.
        compositeDisposable.add(single.subscribe(root -> {
            checkStatusCode.checkCode(context, root.getCode(), root.getMessage());

            if (root.isStatus()) {
                mutableLiveData_constants.setValue(root.getItems());
            } else
                mutableLiveData_constants.setValue(null);

        }, e -> mutableLiveData_constants.setValue(null)));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing disposes pending subscriptions, so a response that arrives after the owner is
        // gone sets no LiveData.
        compositeDisposable.clear();
    }


    /**
     * Package-private and read by Home in the same package; holds the refill items, or null after
     * a failure.
     */
    MutableLiveData<ArrayList<ProductModel>> mutableLiveData_refill_product = new MutableLiveData<>();

}
