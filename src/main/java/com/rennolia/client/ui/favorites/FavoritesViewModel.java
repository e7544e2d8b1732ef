/*
 * Runs the favorites screen's server calls: a paged fetch and a favorite toggle. Each call goes
 * through API_Client with headers from MyHeaders, subscribes on the computation scheduler and
 * delivers on the main thread. It checks the answer's code with CheckStatusCode and posts the
 * result to LiveData. Subscriptions are collected in one CompositeDisposable that onCleared
 * clears, so answers still pending are dropped when the view model is cleared.
 */
package com.rennolia.client.ui.favorites;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.pojo.favorites.FavoritesModel;
import com.rennolia.client.pojo.favorites.FavoritesRoot;
import com.rennolia.client.pojo.general.GeneralRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoritesViewModel extends ViewModel {
    private static final String TAG = "FavoritesViewModel";
    /**
     * Holds the page's items on success and null on a failed status or an error.
     */
    MutableLiveData<ArrayList<FavoritesModel>> mutableLiveData_products = new MutableLiveData<>();
    /**
     * Holds the total page count and is set only on success.
     */
    MutableLiveData<Integer> mutableLiveData_lastPage = new MutableLiveData<>();
    public MutableLiveData<String> mutableLiveData_addFav = new MutableLiveData<>();
    public MutableLiveData<String> mutableLiveData_removeFav = new MutableLiveData<>();


    private CheckStatusCode checkStatusCode = new CheckStatusCode();
    private MyHeaders headers = new MyHeaders();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The page and limit go to the server unchanged; a failed call never touches
     * mutableLiveData_lastPage.
     */
    void getFavorites(Context context,int page ,int limit){
        Single<FavoritesRoot> single = API_Client.getINSTANCE().getFavorites(headers.getAll(context),page,limit)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(single.subscribe(favoritesRoot -> {
            checkStatusCode.checkCode(context, favoritesRoot.getCode(), favoritesRoot.getMessage());
            if (favoritesRoot.isStatus()){
                mutableLiveData_products.setValue(favoritesRoot.getItems());
                mutableLiveData_lastPage.setValue(favoritesRoot.getPagination().getTotalPages());
            }else {
                mutableLiveData_products.setValue(null);
            }
        } ,throwable -> mutableLiveData_products.setValue(null)));
    }
    /**
     * One request carrying product_id serves both adding and removing. The server's message is
     * toasted either way, and mutableLiveData_addFav gets "OK" or null.
     */
    public void toggleFavorites(Context context ,String product_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("product_id",product_id);
        Single<GeneralRoot> single = API_Client.getINSTANCE().addToFavorite(headers.getAll(context), map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(single.subscribe(generalRoot -> {
            checkStatusCode.checkCode(context, generalRoot.getCode(), generalRoot.getMessage());
            Toast.makeText(context,""+generalRoot.getMessage(), Toast.LENGTH_SHORT).show();
            if (generalRoot.isStatus()){
                mutableLiveData_addFav.setValue("OK");
            }else {
                mutableLiveData_addFav.setValue(null);
            }
        } ,throwable -> {
            Toast.makeText(context,""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
            mutableLiveData_addFav.setValue(null);
        }));
    }
    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every subscription still pending.
        compositeDisposable.clear();
    }

}
