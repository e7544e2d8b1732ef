/*
 * Makes the payment screen's two network calls, the refill price request and the coupon check, and
 * publishes their results through LiveData that the fragment observes. Both pick headers the same
 * way, run on the computation scheduler, and deliver on the main thread. Both pass the answer's
 * code and message to CheckStatusCode and toast the server message. Subscriptions are held in one
 * CompositeDisposable that is cleared when the view model is cleared, so answers arriving later
 * are dropped.
 */
package com.rennolia.client.ui.payment;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.pojo.basket.BasketPricesModel;
import com.rennolia.client.pojo.basket.BasketPricesRoot;
import com.rennolia.client.pojo.coupon.CouponModel;
import com.rennolia.client.pojo.coupon.CouponRoot;
import com.rennolia.client.pojo.coupon.JSONRefillCoupon;
import com.rennolia.client.pojo.create_order_refill.JSON_PaymentRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PaymentViewModel extends ViewModel {

    /**
     * Receives the answer's items when status is true, and null on a false status or an error.
     */
    MutableLiveData<BasketPricesModel> mutableLiveData_prices = new MutableLiveData<>();
    /**
     * Set to the answer's items after every answer, whether the coupon passed or not, and null on
     * an error.
     */
    public MutableLiveData<CouponModel> mutableLiveData_checkCoupon = new MutableLiveData<>();
    /**
     * Not touched on an error, so it keeps its previous value then.
     */
    public MutableLiveData<Boolean> mutableLiveData_isCouponValid = new MutableLiveData<>();

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckStatusCode checkStatusCode = new CheckStatusCode();
    private MyHeaders headers = new MyHeaders();

    void getRefillPrices(
            final Context context,
            String new_place,
            String new_supplier,
            JSON_PaymentRoot body) {

        HashMap<String, String> headers_h;
        // Both empty selects the default headers. If only one is set, the other is still sent:
        // place "" with supplier "s" sends place "" and supplier "s".
        if (new_place.equals("") && new_supplier.equals("")) {
            headers_h = headers.getAll(context);
        } else {
            headers_h = headers.get_token_lang(context);
            headers_h.put("place", new_place);
            headers_h.put("supplier", new_supplier);
        }
        Single<BasketPricesRoot> single = API_Client.getINSTANCE()
                .getRefillPrices(headers_h, body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(
                new Consumer<BasketPricesRoot>() {
                    @Override
                    public void accept(BasketPricesRoot response) {

                        checkStatusCode.checkCode(context, response.getCode(), response.getMessage());
                        // The server message is toasted on success and on failure alike.
                        if (response.isStatus()) {
                            Toast.makeText(context, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                            mutableLiveData_prices.setValue(response.getItems());
                        } else {
                            Toast.makeText(context, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                            mutableLiveData_prices.setValue(null);
                        }

                    }
                }, throwable -> {
                    // A throwable with no message shows the text "null", because concatenation
                    // turns null into that string.
                    Toast.makeText(context, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    mutableLiveData_prices.setValue(null);
                }));

    }

    void checkCoupon(
            final Context context,
            JSONRefillCoupon jsonRefillCoupon,
            String new_place,
            String new_supplier) {

        HashMap<String, String> headers_h;
        // Chooses headers with the same rule as getRefillPrices.
        if (new_place.equals("") && new_supplier.equals("")) {
            headers_h = headers.getAll(context);
        } else {
            headers_h = headers.get_token_lang(context);
            headers_h.put("place", new_place);
            headers_h.put("supplier", new_supplier);
        }
        Single<CouponRoot> single = API_Client.getINSTANCE()
                .checkCouponRefill(headers_h , jsonRefillCoupon)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(
                new Consumer<CouponRoot>() {
                    @Override
                    public void accept(CouponRoot refillCoupon) {

                        checkStatusCode.checkCode(context, refillCoupon.getCode(), refillCoupon.getMessage());
                        Toast.makeText(context, "" + refillCoupon.getMessage(), Toast.LENGTH_SHORT).show();

                        if (refillCoupon.isStatus()){
                            mutableLiveData_isCouponValid.setValue(true);
                        } else {
                            mutableLiveData_isCouponValid.setValue(false);
                        }

                        // Published after the validity flag, so the fragment sees the valid or
                        // invalid state before the coupon's prices are shown.
                        mutableLiveData_checkCoupon.setValue(refillCoupon.getItems());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(context, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        mutableLiveData_checkCoupon.setValue(null);
                    }
                }));

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every pending request so no callback touches a LiveData or Context after the
        // view model is gone.
        compositeDisposable.clear();
    }

}
