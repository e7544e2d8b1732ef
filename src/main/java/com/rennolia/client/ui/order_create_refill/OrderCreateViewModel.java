/*
 * Loads delivery days, time slots and refill products, posts basket and refill orders, and checks
 * whether a delivery address is covered, publishing each result through its own LiveData. Every
 * request is an RxJava Single that runs on the computation scheduler and is observed on the main
 * thread, so LiveData is set with setValue and toasts can be shown in the callbacks. All
 * subscriptions go into one CompositeDisposable, which is cleared in onCleared. When the server
 * reports a false status or the call fails, the matching LiveData receives null, so observers must
 * read null as failure rather than as an empty result.
 */
package com.rennolia.client.ui.order_create_refill;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.create_order_refill.JSON_OrderRefillRoot;
import com.rennolia.client.pojo.edit_delivery_location.EditDeliveryLocationBasketRoot;
import com.rennolia.client.pojo.edit_delivery_location.EditDeliveryLocationRoot;
import com.rennolia.client.pojo.general.GeneralRoot;
import com.rennolia.client.pojo.home.ProductModel;
import com.rennolia.client.pojo.home.ProductRoot;
import com.rennolia.client.pojo.json.JSON_CheckDeliveryLocation;
import com.rennolia.client.pojo.json.JSON_CheckDeliveryLocation_NoItems;
import com.rennolia.client.pojo.times_dates.DaysRoot;
import com.rennolia.client.pojo.times_dates.TimesModel;
import com.rennolia.client.pojo.times_dates.TimesRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderCreateViewModel extends ViewModel {
    private static final String TAG = "OrderCreateViewModel";

    /**
     * Filled with the day strings from the server; null after a failed or rejected request.
     */
    public MutableLiveData<ArrayList<String>> mutableLiveData_Days = new MutableLiveData<>();
    public MutableLiveData<ArrayList<TimesModel>> mutableLiveData_Times = new MutableLiveData<>();
    /**
     * Package-private, unlike the other LiveData fields, so only code in this package can observe
     * the product list.
     */
    MutableLiveData<ArrayList<ProductModel>> mutableLiveData_refill_product = new MutableLiveData<>();
    public MutableLiveData<GeneralRoot> mutableLiveData_postRefillOrder = new MutableLiveData<>();
    public MutableLiveData<EditDeliveryLocationRoot> mutableLiveData_checkAddressCovered_refill = new MutableLiveData<>();
    public MutableLiveData<EditDeliveryLocationBasketRoot> mutableLiveData_checkAddressCovered_basket = new MutableLiveData<>();

    /**
     * Set to the request body only when a coverage check succeeds. It is set just before the
     * matching result LiveData, so an observer of the result can read the body that passed.
     */
    public MutableLiveData<JSON_CheckDeliveryLocation> mutableLiveData_bodyData = new MutableLiveData<>();
    public MutableLiveData<GeneralRoot> mutableLiveData_postOrderBasket = new MutableLiveData<>();

    /**
     * Shared by every request in this ViewModel; clearing it in onCleared stops callbacks from
     * touching LiveData or showing toasts after the ViewModel is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckStatusCode checkStatusCode = new CheckStatusCode();

    private MyHeaders headers = new MyHeaders();

    public void getDays(Context context) {
        // Uses only the token and language headers, while product and order requests use the full
        // header set from getAll.
        Single<DaysRoot> single = API_Client.getINSTANCE().getDays(headers.get_token_lang(context)).
                subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(single.subscribe(daysRoot -> {
            // checkCode runs on every delivered response before the status is read, so it sees
            // failed responses too.
            checkStatusCode.checkCode(context, daysRoot.getCode(), daysRoot.getMessage());
            if (daysRoot.isStatus()) {
                mutableLiveData_Days.setValue(daysRoot.getItems());
            } else {
                Toast.makeText(context, "" + daysRoot.getMessage(), Toast.LENGTH_SHORT).show();
                mutableLiveData_Days.setValue(null);
            }
        }, throwable -> {
            Toast.makeText(context, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            mutableLiveData_Days.setValue(null);
        }));
    }

    public void getTimes(Context context, String day_id) {
        HashMap<String, Object> body = new HashMap<>();
        // The day id is sent under the key "date", and the supplier read from shared preferences
        // is sent under "supplier_id".
        body.put("date", day_id);
        // When no supplier has been stored this sends an empty string, not null.
        body.put("supplier_id", getSupplier(context));
        Single<TimesRoot> single = API_Client.getINSTANCE().getTimes(headers.get_token_lang(context), body).
                subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(single.subscribe(timesRoot -> {
            checkStatusCode.checkCode(context, timesRoot.getCode(), timesRoot.getMessage());
            if (timesRoot.isStatus()) {
                mutableLiveData_Times.setValue(timesRoot.getItems());
            } else {
                Toast.makeText(context, "" + timesRoot.getMessage(), Toast.LENGTH_SHORT).show();
                mutableLiveData_Times.setValue(null);
            }
        }, throwable -> {
            Toast.makeText(context, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            mutableLiveData_Times.setValue(null);
        }));
    }

    /**
     * Reads the supplier id saved in the user-data preferences, falling back to "" when the key is
     * absent.
     */
    public String getSupplier(Context context) {
        SharedPreferences shared = context.getSharedPreferences(cons.SH_UserData,
                Context.MODE_PRIVATE);
        return shared.getString(cons.supplier_id, "");
    }

    /**
     * page and limit are passed straight to the API. Unlike the other loaders, failures here show
     * no toast; observers only receive null.
     */
    void getRefillProducts(Context context, int page, int limit) {
        Single<ProductRoot> single = API_Client.getINSTANCE().getRefillProducts(headers.getAll(context), page, limit).
                subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(single.subscribe(productRoot -> {
            checkStatusCode.checkCode(context, productRoot.getCode(), productRoot.getMessage());
            if (productRoot.isStatus()) {
                mutableLiveData_refill_product.setValue(productRoot.getItems());
            } else {
                mutableLiveData_refill_product.setValue(null);
            }
        }, throwable -> {
            mutableLiveData_refill_product.setValue(null);
        }));
    }

    /**
     * new_place_id must not be null. When both ids are empty, the default headers from getAll
     * are used. Otherwise place and supplier are set from the arguments, so the caller picks the
     * place and supplier.
     */
    public void postBasketOrder(Context context, HashMap<String, Object> body, String new_place_id, String new_supplier_id) {
        HashMap<String, String> headrs;
        // The default headers are used only when both ids are empty. If only one is empty, for
        // example place "" with supplier "7", the else branch still runs and sends an empty place
        // header.
        if (new_place_id.equals("") && new_supplier_id.equals("")) {
            headrs = headers.getAll(context);
        } else {
            headrs = headers.get_token_lang(context);
            headrs.put("place", new_place_id);
            headrs.put("supplier", new_supplier_id);
        }
        Single<GeneralRoot> single = API_Client.getINSTANCE().postBasketOrder(headrs, body).
                subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(single.subscribe(generalRoot -> {
            checkStatusCode.checkCode(context, generalRoot.getCode(), generalRoot.getMessage());

            // The server message is shown whether the order succeeded or not, and for longer than
            // the error toasts.
            Toast.makeText(context, "" + generalRoot.getMessage(), Toast.LENGTH_LONG).show();
            if (generalRoot.isStatus()) {
                mutableLiveData_postOrderBasket.setValue(generalRoot);
            } else {
                mutableLiveData_postOrderBasket.setValue(null);
            }
        }, throwable -> {
            Toast.makeText(context, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            mutableLiveData_postOrderBasket.setValue(null);
        }));
    }

    public void postRefillOrder(Context context, JSON_OrderRefillRoot body) {
        // Only header names are logged; values carry the auth token
        Log.d(TAG, "headers: " + headers.getAll(context).keySet().toString());
        // getAll is called here and again in the log line above, so the header map is built twice
        // per request.
        Single<GeneralRoot> single = API_Client.getINSTANCE().postOrderRefill(headers.getAll(context), body).
                subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(single.subscribe(generalRoot -> {
            checkStatusCode.checkCode(context, generalRoot.getCode(), generalRoot.getMessage());

            Toast.makeText(context, "" + generalRoot.getMessage(), Toast.LENGTH_LONG).show();
            if (generalRoot.isStatus()) {
                mutableLiveData_postRefillOrder.setValue(generalRoot);
            } else {
                mutableLiveData_postRefillOrder.setValue(null);
            }
        }, throwable -> {
            // Errors on this path show no toast; the view learns of the failure only through null.
            mutableLiveData_postRefillOrder.setValue(null);
        }));
    }

    public void checkAddressCovered(Context context, JSON_CheckDeliveryLocation body) {
        // The endpoint depends on the items. A null or empty list, such as size 0, goes to the
        // basket check with a body that has no items. Any other list goes to the refill check with
        // the original body.
        if (body.getItems() == null || body.getItems().size() == 0) {
            // The no-items body copies only the latitude, longitude, address-book flag and address
            // book from the original.
            JSON_CheckDeliveryLocation_NoItems body2 = new JSON_CheckDeliveryLocation_NoItems();
            body2.setLat(body.getLat());
            body2.setLng(body.getLng());
            body2.setIs_address_book(body.isIs_address_book());
            body2.setAddress_book(body.getAddress_book());
            // Both coverage checks send the token, language and place headers.
            Single<EditDeliveryLocationBasketRoot> single = API_Client.getINSTANCE().checkAddressCoveredBasket(headers.get_token_lang_place(context), body2).
                    subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            compositeDisposable.add(single.subscribe(editDeliveryLocationBasketRoot -> {
                if (editDeliveryLocationBasketRoot.isStatus()) {
                    // The original body is published, not body2, so observers get the same type on
                    // both branches.
                    mutableLiveData_bodyData.setValue(body);
                    mutableLiveData_checkAddressCovered_basket.setValue(editDeliveryLocationBasketRoot);
                } else {
                    Toast.makeText(context, "" + editDeliveryLocationBasketRoot.getMessage(), Toast.LENGTH_LONG).show();
                    // On rejection only the result LiveData becomes null; mutableLiveData_bodyData
                    // keeps its last successful value.
                    mutableLiveData_checkAddressCovered_basket.setValue(null);
                }
            }, throwable -> {
                Toast.makeText(context, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                mutableLiveData_checkAddressCovered_basket.setValue(null);
            }));
        } else {
            Single<EditDeliveryLocationRoot> single = API_Client.getINSTANCE().checkAddressCoveredRefill(headers.get_token_lang_place(context), body).
                    subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            compositeDisposable.add(single.subscribe(editDeliveryLocationRoot -> {
                if (editDeliveryLocationRoot.isStatus()) {
                    mutableLiveData_bodyData.setValue(body);
                    mutableLiveData_checkAddressCovered_refill.setValue(editDeliveryLocationRoot);
                } else {
                    Toast.makeText(context, "" + editDeliveryLocationRoot.getMessage(), Toast.LENGTH_LONG).show();
                    mutableLiveData_checkAddressCovered_refill.setValue(null);
                }
            }, throwable -> {
                Toast.makeText(context, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                mutableLiveData_checkAddressCovered_refill.setValue(null);
            }));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes the pending subscriptions but leaves the container usable, unlike
        // dispose.
        compositeDisposable.clear();
    }
}
