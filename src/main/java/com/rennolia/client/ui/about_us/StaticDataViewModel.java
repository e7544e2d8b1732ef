/*
 * Serves three screens from one view model. About-us and terms both call the same static-data
 * endpoint and pick one entry of its list by index, while contact options come from their own
 * endpoint. Each request runs off the main thread, delivers on the main thread, and publishes
 * either the picked data or null into its own LiveData. A screen therefore observes only the
 * LiveData it needs. Every subscription sits in one composite disposable that is cleared in
 * onCleared.
 */
package com.rennolia.client.ui.about_us;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennolia.client.data.api.API_Client;
import com.rennolia.client.data.api.MyHeaders;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.pojo.contact_options.ContactOptionsModel;
import com.rennolia.client.pojo.contact_options.ContactOptionsRoot;
import com.rennolia.client.pojo.static_data.StaticDataModel;
import com.rennolia.client.pojo.static_data.StaticDataRoot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class StaticDataViewModel extends ViewModel {

    /**
     * Package-private, read by AboutUs in the same package; the terms and contact-options LiveData
     * are public.
     */
    MutableLiveData<StaticDataModel> mutableLiveData_aboutUs = new MutableLiveData<>();
    public MutableLiveData<StaticDataModel> mutableLiveData_terms = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ContactOptionsModel>> mutableLiveData_contactOptions = new MutableLiveData<>();





    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckStatusCode checkStatusCode = new CheckStatusCode();
    private MyHeaders headers = new MyHeaders();





    //  item 0 = terms, item 1 = about Us
    void  getAboutUs(Context context){
        Single<StaticDataRoot> single = API_Client.getINSTANCE()
                .getStaticData(headers.get_lang(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(root -> {
            // The code and message go to the status helper before the status flag is checked, so
            // this happens for both outcomes.
            checkStatusCode.checkCode(context,root.getCode(),root.getMessage());
            if (root.isStatus()){
                // Needs the item list to hold at least two entries. For example, a list of [terms,
                // about us] publishes the about-us entry.
                mutableLiveData_aboutUs.setValue(root.getItems().get(1));
            }
            else {
                mutableLiveData_aboutUs.setValue(null);
                Toast.makeText(context, ""+ root.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }, e -> {
            mutableLiveData_aboutUs.setValue(null);
            Toast.makeText(context,""+e.getMessage(),Toast.LENGTH_SHORT).show();
        }));
    }


    public  void  getTerms(Context context){
        Single<StaticDataRoot> single = API_Client.getINSTANCE()
                .getStaticData(headers.get_lang(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(root -> {

            if (root.isStatus()){

                // Takes the first entry of the same response shape. Each of these calls makes its
                // own request, so terms and about-us never share one response.
                mutableLiveData_terms.setValue(root.getItems().get(0));

            }
            else {
                mutableLiveData_terms.setValue(null);
                Toast.makeText(context, ""+root.getMessage(), Toast.LENGTH_SHORT).show();
            }
        },e -> {
            mutableLiveData_terms.setValue(null);
            Toast.makeText(context,""+e.getMessage(),Toast.LENGTH_SHORT).show();
        }));
    }


    public  void  getContactOptions(Context context){
        Single<ContactOptionsRoot> single = API_Client.getINSTANCE()
                .getContactOptions(headers.get_lang(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        compositeDisposable.add(single.subscribe(root -> {
            if (root.isStatus()){
                mutableLiveData_contactOptions.setValue(root.getItems());
            }
            else {
                // Unlike the other two requests, a false status or an error here sets null without
                // any toast, so the user gets no message.
                mutableLiveData_contactOptions.setValue(null);
            }
        }, throwable -> {
            mutableLiveData_contactOptions.setValue(null);
        }));
    }






    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
