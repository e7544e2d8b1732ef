/*
 * Runs a chain of network calls for the splash screen: it checks the coordinates against known
 * places, then fetches the supplier for the matched place and stores both ids in user preferences.
 * Results reach Splash through two LiveData fields, a success marker or null in
 * mutableLiveData_getPlace and the reason for a null in mutableLiveData_errorMsg. When no place or
 * supplier covers the coordinates, the same map is also reported as an uncovered area, a call
 * whose outcome is ignored. All subscriptions share one CompositeDisposable, which is cleared with
 * the view model.
 */
package com.rennolia.client.ui.A_splash;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.check_place.CheckPlaceRoot;
import com.rennolia.client.pojo.supplier_id.SupplierIdRoot;
import com.rennolia.client.pojo.supplier_id.SupplierRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SplashViewModel extends ViewModel {
    /**
     * Package-private so Splash can observe it; "Ok!" marks success and null marks failure.
     */
    MutableLiveData<String> mutableLiveData_getPlace = new MutableLiveData<>();
    MutableLiveData<String> mutableLiveData_errorMsg = new MutableLiveData<>();
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckStatusCode checkStatusCode = new CheckStatusCode();
    private MyHeaders headers = new MyHeaders();

    /**
     * Work runs on the computation scheduler and results are delivered on the main thread, so both
     * callbacks can call setValue.
     */
    void getPlace(Context context, HashMap<String, Object> map) {
        Single<CheckPlaceRoot> root = API_Client.getINSTANCE()
                .postCheckPlace(headers.get_lang(context), map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(root.subscribe(checkPlaceRoot -> {
            if (checkPlaceRoot.isStatus()) {
                // Only the id of the first returned place is used.
                getSupplier_id(context, checkPlaceRoot.getItems().get(0).getId(), map);
            }
            else {
                getNearestSupplier(context, map);
                // The error text is set before the null value because Splash's observer reads the
                // text when it sees null.
                mutableLiveData_errorMsg.setValue(checkPlaceRoot.getMessage());
                mutableLiveData_getPlace.setValue(null);
            }
        }, throwable -> {
            // An error whose message is exactly "timeout" resends the same request, again on each
            // timeout; any other error, including one with no message, ends the flow with that
            // message.
            if (throwable.getMessage() != null && throwable.getMessage().equals("timeout")) {
                getPlace(context, map);
            } else {
                mutableLiveData_errorMsg.setValue(throwable.getMessage());
                mutableLiveData_getPlace.setValue(null);
            }
        }));
    }

    /**
     * Identifies the place through a "place" header plus the stored language instead of the lang
     * headers used by the other calls; the body is the same coordinate map.
     */
    private void getSupplier_id(Context context, String place_id, HashMap<String, Object> map) {
        Single<SupplierIdRoot> root = API_Client.getINSTANCE()
                .getSupplier_id(getHeader_place_id(context, place_id), map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(root.subscribe(supplierIdRoot -> {
            SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The place id is saved even when no supplier is returned; the single apply below
            // writes it together with any supplier id.
            editor.putString(cons.place_id, place_id);
            if (supplierIdRoot.isStatus()) {
                editor.putString(cons.supplier_id, supplierIdRoot.getItems());
                mutableLiveData_getPlace.setValue("Ok!");
            } else {
                mutableLiveData_errorMsg.setValue(supplierIdRoot.getMessage());
                mutableLiveData_getPlace.setValue(null);
                getNearestSupplier(context, map);
            }
            editor.apply();
        }, throwable -> {
            // A transport error saves nothing and does not report the area.
            mutableLiveData_errorMsg.setValue(throwable.getMessage());
            mutableLiveData_getPlace.setValue(null);
        }));
    }

    /**
     * Sent with the token-and-language headers; both the success value and any error are
     * discarded.
     */
    private void getNearestSupplier(Context context, HashMap<String, Object> map) {
        Single<SupplierRoot> root = API_Client.getINSTANCE()
                .postUncoveredArea(headers.get_token_lang(context), map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        // The response is not used
        compositeDisposable.add(root.subscribe(supplierRoot -> supplierRoot.isStatus(), throwable -> {
        }));
    }

    private HashMap<String, String> getHeader_place_id(Context context, String place_id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        // With no stored language the header is sent empty.
        String language = sharedPreferences.getString(cons.language, "");
        HashMap<String, String> map = new HashMap<>();
        map.put("place", place_id);
        map.put("Accept-Language", language);
        return map;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing disposes pending requests, a timeout retry included, so no callback sets
        // LiveData or uses the context after the screen is gone.
        compositeDisposable.clear();
    }
}
