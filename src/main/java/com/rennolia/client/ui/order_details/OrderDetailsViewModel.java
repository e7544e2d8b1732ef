/*
 * Runs the order-details network calls for OrderDetails and reports each outcome on its own
 * LiveData: details, cancel and rate. Each call builds a Single from the API_Client instance with
 * the token and language headers, runs it on the computation scheduler and delivers on the main
 * thread, so the callbacks may use setValue and show toasts. Every path posts a value: the server
 * result when its status flag is true, otherwise null, which the fragment treats as failure after
 * closing its loading dialog. All subscriptions share one CompositeDisposable, which is cleared
 * together with the view model.
 */
package com.rennolia.client.ui.order_details;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.R;
import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.helper.cons;
import com.rennolia.client.pojo.general.GeneralRoot;
import com.rennolia.client.pojo.general.GeneralRoot_Ar_En;
import com.rennolia.client.pojo.order_details.OrderDetailsModel;
import com.rennolia.client.pojo.order_details.OrderDetailsRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.Response;

public class OrderDetailsViewModel extends ViewModel {
    private static final String TAG = "OrderDetailsViewModel";

    /**
     * Package-private so the fragment in the same package can observe these fields directly.
     */
    MutableLiveData<OrderDetailsModel> mutableLiveData_details = new MutableLiveData<>();
    MutableLiveData<GeneralRoot_Ar_En> mutableLiveData_cancel = new MutableLiveData<>();
    MutableLiveData<GeneralRoot> mutableLiveData_rate = new MutableLiveData<>();
    private final CheckStatusCode checkStatusCode = new CheckStatusCode();
    private final MyHeaders headers = new MyHeaders();
    /**
     * Holds every pending request so that onCleared can dispose them all at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    void getOrderDetails(Context context, String order_id) {
        Single<Response<OrderDetailsRoot>> single =
                API_Client.getINSTANCE().getOrderDetails(headers.get_token_lang(context), order_id)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(new Consumer<Response<OrderDetailsRoot>>() {
            @Override
            public void accept(Response<OrderDetailsRoot> response) throws Exception {
                // A non-2xx status has no body and fails like an error.
                if (response.body() == null) {
                    Toast.makeText(context, R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show();
                    mutableLiveData_details.setValue(null);
                    return;
                }

                Log.d(TAG, "getOrderDetails: "+response.body().toJsonObject().toString());

                // Called with the server's code and message for every body, before the success
                // flag is looked at.
                checkStatusCode.checkCode(context, response.body().getCode(), response.body().getMessage());
                // The status flag decides the outcome: on success the items are posted, otherwise
                // a toast shows and null is posted.
                if (response.body().isStatus()) {
                    mutableLiveData_details.setValue(response.body().getItems());
                } else {
                    // Prefixing "" turns a null message into the text "null" instead of passing
                    // null to makeText.
                    Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    mutableLiveData_details.setValue(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network and parsing failures end here and post null.
                Toast.makeText(context, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                mutableLiveData_details.setValue(null);
            }
        }));
    }

    void cancelOrder(Context context, String order_id) {
        HashMap<String, Object> map = new HashMap<>();
        // Cancelling is sent as a status change to the canceled status in the body, with the order
        // id as a separate argument.
        map.put("StatusId", cons.order_canceled_status);

        Single<GeneralRoot_Ar_En> single =
                API_Client.getINSTANCE().postCancelOrder(headers.get_token_lang(context), map, order_id)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(new Consumer<GeneralRoot_Ar_En>() {
            @Override
            public void accept(GeneralRoot_Ar_En en) throws Exception {

                checkStatusCode.checkCode(context, en.getCode(), en.getMessage());
                // Unlike rating, the server message is shown as a toast on both success and
                // failure.
                Toast.makeText(context, "" + en.getMessage(), Toast.LENGTH_SHORT).show();
                if (en.isStatus()) {
                    mutableLiveData_cancel.setValue(en);
                } else {
                    mutableLiveData_cancel.setValue(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(context, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                mutableLiveData_cancel.setValue(null);
            }
        }));
    }

    void rateOrder(Context context, String order_id, int rate, String note) {
        HashMap<String, Object> map = new HashMap<>();
        // The body carries the star count and the free-text note under these two keys.
        map.put("rate_from_user_to_provider", rate);
        map.put("note_from_user_to_provider", note);

        Single<GeneralRoot> single =
                API_Client.getINSTANCE().postRateOrder(headers.get_token_lang(context), map, order_id)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(new Consumer<GeneralRoot>() {
            @Override
            public void accept(GeneralRoot root) throws Exception {

                checkStatusCode.checkCode(context, root.getCode(), root.getMessage());
                // On success the fragment closes the rating sheet and leaves the screen.
                if (root.isStatus()) {
                    mutableLiveData_rate.setValue(root);
                } else {
                    Toast.makeText(context, "" + root.getMessage(), Toast.LENGTH_SHORT).show();
                    mutableLiveData_rate.setValue(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(context, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                mutableLiveData_rate.setValue(null);
            }
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes any request still running, so no callback fires after the view model is gone.
        compositeDisposable.clear();
    }
}
