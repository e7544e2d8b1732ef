/*
 * Runs the basket screen's server calls and reports each outcome through its own LiveData. Every
 * method builds request headers from the Context, sometimes adds a body, and subscribes to a
 * Single. The Single runs on the computation scheduler and is observed on the main thread. Each
 * response first goes to CheckStatusCode, then its payload, or null, 0 or false on failure, is
 * posted for observers. All subscriptions share one CompositeDisposable, so clearing the ViewModel
 * stops any callbacks that are still pending.
 */
package com.rennolia.client.ui.basket;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.pojo.basket.BasketAddModel;
import com.rennolia.client.pojo.basket.BasketAddRoot;
import com.rennolia.client.pojo.basket.BasketPricesModel;
import com.rennolia.client.pojo.basket.BasketPricesRoot;
import com.rennolia.client.pojo.basket.BasketProductsModel;
import com.rennolia.client.pojo.basket.BasketProductsRoot;
import com.rennolia.client.pojo.basket.CountRoot;
import com.rennolia.client.pojo.basket.ItemQty_JSONObject;
import com.rennolia.client.pojo.basket.ItemQty_JSONObject_internal;
import com.rennolia.client.pojo.coupon.CouponModel;
import com.rennolia.client.pojo.coupon.CouponRoot;
import com.rennolia.client.pojo.general.GeneralRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class BasketViewModel extends ViewModel {
    private static final String TAG = "BasketViewModel";
    /**
     * Holds the basket contents. It is set to null both when the server answers with status false
     * and when the request errors, so observers must treat null as failure.
     */
    MutableLiveData<BasketProductsModel> mutableLiveData_basketModel = new MutableLiveData<>();
    public MutableLiveData<BasketAddModel> mutableLiveData_addToBasket = new MutableLiveData<>();
    MutableLiveData<GeneralRoot> mutableLiveData_clearBasket = new MutableLiveData<>();
    MutableLiveData<GeneralRoot> mutableLiveData_updateQty = new MutableLiveData<>();
    MutableLiveData<GeneralRoot> mutableLiveData_deleteItem = new MutableLiveData<>();
    public MutableLiveData<CouponModel> mutableLiveData_checkCoupon = new MutableLiveData<>();
    /**
     * Only set when a response arrives, true or false from its status; a network error leaves it
     * at its previous value and only nulls mutableLiveData_checkCoupon.
     */
    public MutableLiveData<Boolean> mutableLiveData_isCouponValid = new MutableLiveData<>();
    public MutableLiveData<BasketPricesModel> mutableLiveData_prices = new MutableLiveData<>();
    /**
     * Unlike the other fields, failure is reported as 0 rather than null, so observers can show
     * the count without a null check.
     */
    public MutableLiveData<Integer> mutableLiveData_count = new MutableLiveData<>();

    /**
     * Collects every request subscription made by this ViewModel; it is emptied in onCleared.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckStatusCode checkStatusCode = new CheckStatusCode();
    private MyHeaders headers = new MyHeaders();

    /**
     * Sends product_id and qty as a map body and toasts the server message whether or not the add
     * succeeded; the added items are posted on status true, otherwise null.
     */
    public void addToBasket(Context context,String product_id,int qty) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("product_id", product_id);
        body.put("qty", qty);

        // observeOn(mainThread) is required because the callbacks use setValue and show Toasts,
        // and both must run on the main thread.
        Single<BasketAddRoot> observable = API_Client.getINSTANCE()
                .addToBasket(headers.getAll(context),body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(observable.subscribe(basketAddRoot -> {
            // The code and message go to CheckStatusCode before any toast or LiveData update, and
            // this order is the same in every callback of this class.
            checkStatusCode.checkCode(context,basketAddRoot.getCode(),basketAddRoot.getMessage());
            // Prefixing "" turns a null message into the text "null" instead of passing null to
            // makeText.
            Toast.makeText(context, ""+basketAddRoot.getMessage(), Toast.LENGTH_SHORT).show();
            if(basketAddRoot.isStatus())
            {
                mutableLiveData_addToBasket.setValue(basketAddRoot.getItems());
            }
            else
                mutableLiveData_addToBasket.setValue(null);
        }, throwable -> {
            Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
            mutableLiveData_addToBasket.setValue(null);
        }));

    }
    /**
     * Unlike addToBasket, this toasts only on failure; a successful load is silent.
     */
    void getBasketProducts(Context context) {
        Single<BasketProductsRoot> observable = API_Client.getINSTANCE()
                .getBasketProducts(headers.getAll(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(observable.subscribe(basketProductsRoot -> {
            checkStatusCode.checkCode(context,basketProductsRoot.getCode(),basketProductsRoot.getMessage());
            if(basketProductsRoot.isStatus())
                mutableLiveData_basketModel.setValue(basketProductsRoot.getItems());
            else
            {
                Toast.makeText(context, ""+basketProductsRoot.getMessage(), Toast.LENGTH_SHORT).show();
                mutableLiveData_basketModel.setValue(null);
            }
        }, throwable -> {
            Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
            mutableLiveData_basketModel.setValue(null);
        }));
    }
    /**
     * Fully silent: there are no toasts, and a false status or any error shows up as a count of 0.
     */
    public void getBasketCount(Context context) {
        Single<CountRoot> observable = API_Client.getINSTANCE()
                .getBasketCount(headers.getAll(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(observable.subscribe(countRoot -> {
            checkStatusCode.checkCode(context,countRoot.getCode(),countRoot.getMessage());
            if(countRoot.isStatus())
                mutableLiveData_count.setValue(countRoot.getItems());
            else
                mutableLiveData_count.setValue(0);
        }, throwable -> mutableLiveData_count.setValue(0)));
    }
    /**
     * Uses the get_token_lang header set, as deleteBasketItem does, rather than getAll. A
     * successful response is posted as the whole GeneralRoot.
     */
    void clearBasket(Context context) {
        Single<GeneralRoot> observable = API_Client.getINSTANCE()
                .deleteAllBasket(headers.get_token_lang(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(observable.subscribe(generalRoot -> {
            checkStatusCode.checkCode(context,generalRoot.getCode(),generalRoot.getMessage());
            if(generalRoot.isStatus())
            {
                mutableLiveData_clearBasket.setValue(generalRoot);
            }
            else
                mutableLiveData_clearBasket.setValue(null);
        }, throwable -> mutableLiveData_clearBasket.setValue(null)));
    }
    /**
     * Wraps the single cart_id/qty pair in a one-element list inside ItemQty_JSONObject, because
     * the request body carries a list; each call updates exactly one item.
     */
    void updateCount(Context context,String cart_id, int item_qty) {
        ArrayList<ItemQty_JSONObject_internal> internals = new ArrayList<>();
        ItemQty_JSONObject_internal internal = new ItemQty_JSONObject_internal(cart_id, item_qty);
        internals.add(internal);
        ItemQty_JSONObject body = new ItemQty_JSONObject(internals);

        Single<GeneralRoot> observable = API_Client.getINSTANCE()
                .updateBasketItem_Qty(headers.getAll(context),body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(observable.subscribe(generalRoot -> {
            checkStatusCode.checkCode(context,generalRoot.getCode(),generalRoot.getMessage());
            Toast.makeText(context, ""+generalRoot.getMessage(), Toast.LENGTH_SHORT).show();

            if(generalRoot.isStatus())
            {
                mutableLiveData_updateQty.setValue(generalRoot);
            }
            else
                mutableLiveData_updateQty.setValue(null);
        }, throwable -> {
            Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
            mutableLiveData_updateQty.setValue(null);
        }));

    }

    /**
     * Silent like getBasketCount, but failure is posted as null rather than a default value.
     */
    public void getBasketPrices(Context context) {
        Single<BasketPricesRoot> observable = API_Client.getINSTANCE()
                .getBasketPrices(headers.getAll(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(observable.subscribe(root -> {
            checkStatusCode.checkCode(context,root.getCode(),root.getMessage());
            if(root.isStatus())
                mutableLiveData_prices.setValue(root.getItems());
            else
                mutableLiveData_prices.setValue(null);
        }, throwable -> mutableLiveData_prices.setValue(null)));
    }
    /**
     * The cart id is passed to the API call as its own argument, not in a body. Failure toasts and
     * posts null.
     */
    void deleteBasketItem(Context context,String cart_id) {
        Single<GeneralRoot> observable = API_Client.getINSTANCE()
                .deleteBasketItem(headers.get_token_lang(context),cart_id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(observable.subscribe(generalRoot -> {
            checkStatusCode.checkCode(context,generalRoot.getCode(),generalRoot.getMessage());
            if(generalRoot.isStatus())
            {
                mutableLiveData_deleteItem.setValue(generalRoot);

            }
            else
            {
                Toast.makeText(context, ""+generalRoot.getMessage(), Toast.LENGTH_SHORT).show();
                mutableLiveData_deleteItem.setValue(null);

            }

        }, throwable -> {
            Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
            mutableLiveData_deleteItem.setValue(null);
        }));

    }
    /**
     * Picks the headers first. When both new_place and new_supplier are "", the standard getAll
     * set is used. Otherwise the get_token_lang set is used, and place and supplier are added as
     * headers. For example, new_place "" with a non-empty new_supplier takes the else branch and
     * sends an empty place header. Both strings must be non-null, since equals is called on them.
     */
    public void checkCoupon(Context context, String new_place,String new_supplier,HashMap<String, Object> body) {
        HashMap<String, String> headers=null;
        if (new_place.equals("")&&new_supplier.equals(""))
            headers=this.headers.getAll(context);
        else
        {
            headers=this.headers.get_token_lang(context);
            headers.put("place", new_place);
            headers.put("supplier",new_supplier);
        }

        // Logs the coupon, is_address_book and address_book body entries at debug level; a missing
        // key prints as null.
        Log.d(TAG, "body:" +
                "\ncoupon: "+body.get("coupon")
                +" is_address_book: "+body.get("is_address_book")
                +" address_book: "+body.get("address_book"));
        // Only header names are logged; values carry the auth token
        Log.d(TAG, "checkCoupon: headers: "+headers.keySet());
        Single<CouponRoot> observable = API_Client.getINSTANCE()
                .checkCouponCart(headers,body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(observable.subscribe(couponRoot -> {
            checkStatusCode.checkCode(context,couponRoot.getCode(),couponRoot.getMessage());
            Toast.makeText(context, ""+couponRoot.getMessage(), Toast.LENGTH_SHORT).show();
            if(couponRoot.isStatus())
                mutableLiveData_isCouponValid.setValue(true);
            else
                mutableLiveData_isCouponValid.setValue(false);
            // Posted on every response, including status false, and after the validity flag is
            // set. Observers of mutableLiveData_isCouponValid therefore see the new flag before
            // the coupon details arrive.
            mutableLiveData_checkCoupon.setValue(couponRoot.getItems());

        }, throwable -> {
            Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
            // Only the coupon details are nulled here; the validity flag keeps its last value.
            mutableLiveData_checkCoupon.setValue(null);
        }));
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes the pending requests but leaves the composite usable, which stops late
        // responses from posting or toasting after the screen is gone.
        compositeDisposable.clear();
    }
}
