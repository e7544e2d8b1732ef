/*
 * Runs the address API calls (add, edit, delete, set default and list) and publishes each outcome
 * through its own LiveData for the screen to observe. Every call follows the same path. It builds
 * the request with the headers from MyHeaders, subscribes on the computation scheduler and
 * delivers the result on the main thread. It then hands the code and message to CheckStatusCode
 * and posts the items or a marker on success, or null on a false status or an error. All
 * subscriptions go into one CompositeDisposable that is cleared in onCleared. Observers of all
 * five streams should treat null as failure.
 */
package com.rennolia.client.ui.addresses;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.pojo.address.AddressListRoot;
import com.rennolia.client.pojo.address.AddressModel;
import com.rennolia.client.pojo.address.AddressRoot;
import com.rennolia.client.pojo.general.GeneralRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressesViewModel extends ViewModel {
    /**
     * Holds the address list from getAddresses. Null means the fetch failed or the server returned
     * a false status.
     */
    MutableLiveData<ArrayList<AddressModel>> mutableLiveData_list = new MutableLiveData<>();
    public MutableLiveData<AddressModel> mutableLiveData_add = new MutableLiveData<>();
    public MutableLiveData<AddressModel> mutableLiveData_edit = new MutableLiveData<>();
    /**
     * Delete and set-default carry no payload. "ok" marks success and null marks failure, so
     * observers test for null rather than reading the text.
     */
    MutableLiveData<String> mutableLiveData_delete= new MutableLiveData<>();
    MutableLiveData<String> mutableLiveData_setDefault = new MutableLiveData<>();
    /**
     * Holds every pending request so onCleared can stop them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckStatusCode checkStatusCode = new CheckStatusCode();
    private MyHeaders headers = new MyHeaders();

    /**
     * Sends the new address fields in map. On success it posts the saved address returned by the
     * server, and otherwise it posts null. A toast with the server message is shown in both cases.
     */
    public void addNewAddress(final Context context,HashMap<String,Object> map){
        // Results are observed on the main thread because the callbacks call LiveData.setValue,
        // which may only run on the main thread.
        final Single<AddressRoot> observable = API_Client.getINSTANCE().postAddAddress(headers.get_token_lang(context),map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());


        compositeDisposable.add(observable.subscribe(new Consumer<AddressRoot>() {
            @Override
            public void accept(AddressRoot addresRoot) throws Exception {

                checkStatusCode.checkCode(context,addresRoot.getCode(),addresRoot.getMessage());
                // The empty-string prefix turns the message into text, so a null message is shown
                // as the word null.
                Toast.makeText(context, ""+addresRoot.getMessage(), Toast.LENGTH_SHORT).show();
                if (addresRoot.isStatus()){
                    mutableLiveData_add.setValue(addresRoot.getItems());

                }
                else mutableLiveData_add.setValue(null);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show( );
                // Network and parsing failures also post null, so the observer sees one failure
                // signal whatever the cause.
                mutableLiveData_add.setValue(null);

            }
        }));
    }

    /**
     * Follows the same flow as addNewAddress but sends an update. The map carries the fields sent
     * to the server, and the result goes to mutableLiveData_edit.
     */
    public void editAddress(final Context context,HashMap<String,Object> map){
        final Single<AddressRoot> observable = API_Client.getINSTANCE().postEditAddress(headers.get_token_lang(context),map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());


        compositeDisposable.add(observable.subscribe(new Consumer<AddressRoot>() {
            @Override
            public void accept(AddressRoot addresRoot) throws Exception {
                checkStatusCode.checkCode(context,addresRoot.getCode(),addresRoot.getMessage());
                Toast.makeText(context, ""+addresRoot.getMessage(), Toast.LENGTH_SHORT).show( );
                if (addresRoot.isStatus())mutableLiveData_edit.setValue(addresRoot.getItems());
                else mutableLiveData_edit.setValue(null);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show( );
                mutableLiveData_edit.setValue(null);}
        }));
    }

    /**
     * Deletes the address identified in map. The response has no items, so success is signalled
     * with the fixed text "ok".
     */
    void deleteAddress(final Context context, final HashMap<String,Object> map){
        final Single<GeneralRoot> observable = API_Client.getINSTANCE().postDeleteAddress(headers.get_token_lang(context),map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());


        compositeDisposable.add(observable.subscribe(new Consumer<GeneralRoot>() {
            @Override
            public void accept(GeneralRoot root) throws Exception {
                checkStatusCode.checkCode(context,root.getCode(),root.getMessage());
                Toast.makeText(context, ""+root.getMessage(), Toast.LENGTH_SHORT).show( );
                if (root.isStatus())mutableLiveData_delete.setValue("ok");
                else mutableLiveData_delete.setValue(null);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show( );
                mutableLiveData_delete.setValue(null);
            }
        }));
    }
    /**
     * Marks the address in map as the default and reports through mutableLiveData_setDefault,
     * using the same ok/null rule as deleteAddress.
     */
    void setDefaultAddress(final Context context, final HashMap<String,Object> map){
        final Single<GeneralRoot> observable = API_Client.getINSTANCE().postSetAddressDefault(headers.get_token_lang(context),map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());


        compositeDisposable.add(observable.subscribe(new Consumer<GeneralRoot>() {
            @Override
            public void accept(GeneralRoot root) throws Exception {
                checkStatusCode.checkCode(context,root.getCode(),root.getMessage());
                Toast.makeText(context, ""+root.getMessage(), Toast.LENGTH_SHORT).show( );
                if (root.isStatus())mutableLiveData_setDefault.setValue("ok");
                else mutableLiveData_setDefault.setValue(null);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show( );
                mutableLiveData_setDefault.setValue(null);
            }
        }));
    }

    /**
     * Loads the address list with the headers only and sends no body.
     */
    void getAddresses(final Context context){
        final Single<AddressListRoot> observable = API_Client.getINSTANCE().getAddress(headers.get_token_lang(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(observable.subscribe(new Consumer<AddressListRoot>() {
            @Override
            public void accept(AddressListRoot addresRoot) throws Exception {
                checkStatusCode.checkCode(context,addresRoot.getCode(),addresRoot.getMessage());
                // Unlike the other calls, this one toasts the server message only when status is
                // false, so a successful load is silent.
                if (addresRoot.isStatus()) mutableLiveData_list.setValue(addresRoot.getItems());

                else {
                    Toast.makeText(context, ""+addresRoot.getMessage(), Toast.LENGTH_SHORT).show( );
                    mutableLiveData_list.setValue(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show( );
                mutableLiveData_list.setValue(null);
            }
        }));
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every pending request, so no callback posts a value after the ViewModel
        // is cleared.
        compositeDisposable.clear();
    }


}
