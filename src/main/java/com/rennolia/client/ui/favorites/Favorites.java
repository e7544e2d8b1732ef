/*
 * A favorites screen that pages the user's favorite products from FavoritesViewModel into
 * FavoritesAdapter. It supports pull-to-refresh, load-more on scroll, toggling a favorite and
 * adding to the basket. The fragment owns mItems and hands that same list to the adapter, so rows
 * the adapter removes also leave this list. Every products answer stops the spinner, releases the
 * scroll helper, and on page 0 replaces the list. lastPage arrives on a separate LiveData stream.
 * Favorite toggles notify the static home listener, and basket adds update the count through
 * MainActivity's static listener.
 */
package com.rennolia.client.ui.favorites;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentFavoritesBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.pagenation_scroll.RecyclerViewLoadMoreScroll;
import com.rennolia.client.pojo.favorites.FavoritesModel;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.basket.BasketViewModel;

import java.util.ArrayList;

/**
 * Paged three-column grid of the user's favorites. Pull-to-refresh restarts from page 0, and
 * scrolling to the end requests the next page while page is below the last one, lastPage - 1.
 */
public class Favorites extends Fragment implements
View.OnClickListener , FavoritesAdapter.EventListener {

    private static final String TAG = "Favorites";
    /**
     * Zero-based page index; each request asks for limit items.
     */
    private int page = 0;
    private int limit = 10;
    /**
     * Stays 0 until the first answer, so load-more refuses until then, because 0 < -1 is false.
     */
    private int lastPage;
    private ConnectionDetector connectionDetector;
    private FavoritesViewModel viewModel;
    private BasketViewModel basketViewModel;
    private Context context;

    /**
     * Holds the GridLayoutManager created below, which is a LinearLayoutManager, so the scroll
     * helper can use it.
     */
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<FavoritesModel> mItems;
    private RecyclerViewLoadMoreScroll scrollListener;
    private FragmentFavoritesBinding binding;
    public Favorites() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored.
     */
    public static Favorites newInstance(String param1, String param2) {
        Favorites fragment = new Favorites();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites ,container,false);
        binding = DataBindingUtil.bind(view);
        context = requireContext();
        connectionDetector = new ConnectionDetector(context);
        setBackBtnDirection();
        // A local variable; the observer and the refresh lambda reach it through capture.
        FavoritesAdapter adapter = new FavoritesAdapter(context,this);
        linearLayoutManager = new GridLayoutManager(context,3);
        mItems = new ArrayList<>();
        binding.RV.setLayoutManager(linearLayoutManager);
        binding.RV.setAdapter(adapter);
        // Must run after linearLayoutManager is set, because the helper is built from it.
        set_scrollListener();
        basketViewModel = new ViewModelProvider(this).get(BasketViewModel.class);
        viewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
        // A null answer on a later page keeps the list, even though page has already moved on.
        viewModel.mutableLiveData_products.observe(getViewLifecycleOwner(), items -> {
            binding.swipeRefresh.setRefreshing(false);
            if (scrollListener!=null){
                scrollListener.setLoaded();
            }
            if (items!=null){
                if (page==0){
                    mItems.clear();
                    if (items.size()==0) binding.linearNoData.setVisibility(View.VISIBLE);
                    else binding.linearNoData.setVisibility(View.GONE);
                }
                mItems.addAll(items);
                // Passes the same list object, so the adapter and this fragment share it.
                adapter.setList(mItems);
            } else {
                if (page==0) binding.linearNoData.setVisibility(View.VISIBLE);
                else binding.linearNoData.setVisibility(View.GONE);
            }
        });
        viewModel.mutableLiveData_lastPage.observe(getViewLifecycleOwner(), integer -> lastPage = integer);
        viewModel.mutableLiveData_addFav.observe(getViewLifecycleOwner(), s -> {

        });
        basketViewModel.mutableLiveData_addToBasket.observe(getViewLifecycleOwner(), basketAddModel -> {
            if (basketAddModel!=null){
                // Refreshes the basket badge only when the add succeeded.
                MainActivity.listener.updateCount();
            }
        });
        getData();
        binding.backBtn.setOnClickListener(this);

        // When offline the spinner stops and the current list stays; otherwise the list is cleared
        // and reloading starts again from page 0.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            if (!connectionDetector.isConnectingToInternet()){
                Toast.makeText(context,R.string.no_connection, Toast.LENGTH_SHORT).show();
                binding.swipeRefresh.setRefreshing(false);
                return;
            }
            mItems.clear();
            adapter.notifyDataSetChanged();
            page = 0;
            getData();
        });
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;

        }

    }
    private void getData() {
        if (!connectionDetector.isConnectingToInternet()){
            Toast.makeText(context,R.string.no_connection, Toast.LENGTH_SHORT).show();
            // When offline, the no-data view appears only if nothing has been loaded yet.
            if (page==0 && mItems.isEmpty()) binding.linearNoData.setVisibility(View.VISIBLE);
            else binding.linearNoData.setVisibility(View.GONE);
            return;
        }
        // The spinner stays on until the products observer turns it off.
        binding.swipeRefresh.setRefreshing(true);
        viewModel.getFavorites(context,page,limit);
    }

    private void set_scrollListener() {
        scrollListener = new RecyclerViewLoadMoreScroll(linearLayoutManager);
        scrollListener.setOnLoadMoreListener(() -> {
            // Offline the page stays and the helper may ask again, since no answer will call
            // setLoaded.
            if (page<lastPage - 1){
                // Online, page moves forward before getData. Offline, the helper is released and
                // getData only shows the toast. With lastPage 3, pages 0, 1 and 2 load, and
                // scrolling past page 2 shows no_more.
                if (connectionDetector.isConnectingToInternet()) page = page+1;
                else scrollListener.setLoaded();
                getData();
            } else {
                Toast.makeText(context,R.string.no_more, Toast.LENGTH_SHORT).show();
            }
        });
        binding.RV.addOnScrollListener(scrollListener);
    }

    @Override
    public void toggleFav(String product_id) {
        viewModel.toggleFavorites(context,product_id);
        // Static listener, set by Home and cleared when that Home is destroyed.
        if (listener_refresh_home != null) listener_refresh_home.onFav();
    }

    @Override
    public void addBasket(String product_id) {
        if (!connectionDetector.isConnectingToInternet()){
            Toast.makeText(context,R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        // Always adds a quantity of 1.
        basketViewModel.addToBasket(context, product_id, 1);
    }
    public static EventListener listener_refresh_home;
    /**
     * Callback that tells the home screen a favorite changed.
     */
    public interface EventListener{
        void onFav();
    }
    /**
     * Same rule as the edit screen: the arrow turns 180 degrees when the saved language is
     * English.
     */
    private void setBackBtnDirection(){
        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString(cons.language,cons.EN);
        if (lang.equals(cons.EN)){
            binding.backBtn.setRotation(180);

        }
    }
}
