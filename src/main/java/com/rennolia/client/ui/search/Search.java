/*
 * Lets the user search products by name, narrow the results with a category and a sort order
 * picked in a bottom sheet, and add results to favorites or the basket. onCreateView builds the
 * product list and the filter sheet, gets four fragment-scoped view models and wires every click
 * to onClick. Clicks gather choices into the body map, getData posts it through SearchViewModel,
 * and that model's LiveData fills or empties the list. Categories arrive from HomeViewModel and
 * stay in the categories field so the sheet's selection can be redrawn. On creation it also asks
 * for location permission and reads the last known position into lat and lng.
 */
package com.rennolia.client.ui.search;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentSearchBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.OsPermissionManager;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.pojo.home.Categories;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.basket.BasketViewModel;
import com.rennolia.client.ui.favorites.FavoritesViewModel;
import com.rennolia.client.ui.home.CategoriesAdapter;
import com.rennolia.client.ui.home.HomeViewModel;
import com.rennolia.client.ui.home.ProductAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Search extends Fragment implements  View.OnClickListener, OsPermissionManager.MyPermissionListener,
        CategoriesAdapter.EventListener, ProductAdapter.EventListener {

    private Context context;
    private SearchViewModel viewModel;
    private FragmentSearchBinding binding;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The filter keys put here stay until resetFilter removes them or this screen goes; "name",
     * "page" and "limit" are overwritten on every request.
     */
    private HashMap<String, Object> body = new HashMap<>();
    private View view;
    private BottomSheetDialog bottomSheet;
    /**
     * An empty string means no sort is chosen; applyFilter and isEmpty both test for that.
     */
    private String sortBy ="";
    /**
     * Sent as "sort_value" next to sortBy; selectSortBy always sets the two together.
     */
    private int sort_increase_decrease = cons.SORT_INCREASE;
    private CategoriesAdapter categoriesAdapter;
    private HomeViewModel homeViewModel;
    private FavoritesViewModel favoritesViewModel;
    private BasketViewModel basketViewModel;
    private ConnectionDetector connectionDetector;
    /**
     * An empty string means no category; only onEvent sets an id, and only resetFilter clears it.
     */
    private String category_id_selected = "";
    /**
     * One dialog for all requests: getData shows it and the search observer dismisses it on every
     * emission.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Nothing in this class changes page or limit, so each search asks for page 0 with at most 100
     * items.
     */
    private int page = 0;
    private int limit = 100;
    /**
     * Both stay 0 until a last known location is delivered.
     */
    private double lat = 0;
    private double lng = 0;
    private FusedLocationProviderClient fusedLocationClient;

    public static Search newInstance(double lat,double lng) {
        return new Search();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, container, false);
        binding = DataBindingUtil.bind(view);
        context = requireContext();
        connectionDetector = new ConnectionDetector(context);
        // Must come after context is set on the line above, since the permission check needs it.
        getCurrentLocation();
        setBackBtnDirection();
        linearLayoutManager = new LinearLayoutManager(context);

        ProductAdapter adapter = new ProductAdapter(context,cons.ProductAdapterType_Linear,this);
        binding.RV.setLayoutManager(linearLayoutManager);
        binding.RV.setAdapter(adapter);

        // The sheet is built once per view; its buttons and option texts are looked up through it
        // after setContentView.
        bottomSheet = new BottomSheetDialog(context,R.style.CustomBottomSheetDialogTheme);
        bottomSheet.setContentView(R.layout.bottom_sheet_filter);
        categoriesAdapter = new CategoriesAdapter(context,this,cons.CategoryAdapterType_Filter);
        RecyclerView categoriesRV = bottomSheet.findViewById(R.id.RV_cats);
        categoriesRV.setAdapter(categoriesAdapter);

        // Passing this fragment as owner gives these view models their own store, separate from
        // other screens using the same classes.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        favoritesViewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        basketViewModel = new ViewModelProvider(this).get(BasketViewModel.class);
        // Categories are only requested if online at creation; otherwise the sheet's category list
        // stays empty.
        if (connectionDetector.isConnectingToInternet()) homeViewModel.getData(context);

        // The dialog is dismissed even on null, which the model emits on failure; a null leaves
        // the current list shown, while an empty list clears it and shows the no-data view.
        viewModel.mutableLiveData.observe(getViewLifecycleOwner(), list -> {
            loadingDialog.dismiss();
            if (list != null) {
                if (list.size() > 0) {
                    adapter.setList(list);
                    binding.linearNoData.setVisibility(View.GONE);
                }else {
                    adapter.clearList();
                    binding.linearNoData.setVisibility(View.VISIBLE);
                }
            }
        });

        homeViewModel.mutableLiveData_getData.observe(getViewLifecycleOwner(),model -> {
            if (model != null) {
                // Kept in the field so onEvent and resetFilter can change the selection flags of
                // the same objects the adapter shows.
                categories = model.getResults();
                categoriesAdapter.setList(categories);
            }
        });

        favoritesViewModel.mutableLiveData_addFav.observe(getViewLifecycleOwner(),result -> {

        });

        basketViewModel.mutableLiveData_addToBasket.observe(getViewLifecycleOwner(),model -> {
            if (model != null) {
                // A successful add refreshes the basket count held by the main activity.
                MainActivity.listener.updateCount();
            }
        });

        binding.backBtn.setOnClickListener(this);
        binding.searchBtn.setOnClickListener(this);
        binding.filterBtn.setOnClickListener(this);
        bottomSheet.findViewById(R.id.applyFilter).setOnClickListener(this);
        bottomSheet.findViewById(R.id.resetFilter).setOnClickListener(this);
        bottomSheet.findViewById(R.id.closeSheetBtn).setOnClickListener(this);
        bottomSheet.findViewById(R.id.leastPriceTv).setOnClickListener(this);
        bottomSheet.findViewById(R.id.mostPriceTv).setOnClickListener(this);
        bottomSheet.findViewById(R.id.mostRateTv).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;

            case R.id.searchBtn:
                // A search needs text or a filter already chosen; otherwise the field shows an
                // error.
                if (isEmpty()) return;
                getData();
                break;

            case R.id.filterBtn:
                showBottomSheet();
                break;

            case R.id.applyFilter:
                // With neither a sort nor a category chosen, apply does nothing and the sheet
                // stays open.
                if (sortBy.isEmpty() && category_id_selected.isEmpty()) return;
                // Only chosen values are written, so keys put by an earlier apply stay in body
                // until reset.
                if (!sortBy.isEmpty()) {
                    body.put("sort_field",sortBy);
                    body.put("sort_value",sort_increase_decrease);
                }
                if (!category_id_selected.isEmpty()) {
                    body.put("category_id",category_id_selected);
                }
                bottomSheet.dismiss();
                getData();
                break;

            // Reset clears the local choices and the matching body keys, then searches again;
            // getData skips isEmpty, so this runs even with an empty search field.
            case R.id.resetFilter:
                sortBy = "";
                category_id_selected = "";
                body.remove("sort_value");
                body.remove("sort_field");
                body.remove("category_id");
                // 0 matches no case in selectSortBy, so all three options just get the unselected
                // look.
                selectSortBy(0);
                for (Categories c : categories) c.setSelectedCat(false);
                categoriesAdapter.notifyDataSetChanged();
                bottomSheet.dismiss();
                getData();
                break;

            case R.id.closeSheetBtn:
                bottomSheet.dismiss();
                break;

            // Picking a sort option only marks and stores it; nothing is sent until applyFilter.
            case R.id.leastPriceTv:
                selectSortBy(R.id.leastPriceTv);
                break;

            case R.id.mostPriceTv:
                selectSortBy(R.id.mostPriceTv);
                break;

            case R.id.mostRateTv:
                selectSortBy(R.id.mostRateTv);
                break;
        }
    }

    private void getData() {
        // When offline, no request is made and no dialog is shown, only a toast and the no-data
        // view.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            binding.linearNoData.setVisibility(View.VISIBLE);
            return;
        }
        loadingDialog.showAlertDialog(context);
        // These three keys are overwritten on each call, while filter keys already in body ride
        // along.
        body.put("name",binding.searchEt.getText().toString());
        body.put("page",page);
        body.put("limit",limit);
        viewModel.postSearch(context, body);
    }

    private boolean isEmpty() {
        // True only when the text, sort and category are all empty.
        if (binding.searchEt.getText().toString().isEmpty() && sortBy.isEmpty() && category_id_selected.isEmpty()) {
            binding.searchEt.setError(getString(R.string.empty));
            return true;
        }
        return false;
    }

    private void showBottomSheet() {
        bottomSheet.show();
    }

    /**
     * Resets all three options to the unselected look, then marks the one matching tv_id and
     * stores its sort: leastPriceTv gives SORT_PRICE with SORT_DECREASE, mostPriceTv SORT_PRICE
     * with SORT_INCREASE, mostRateTv SORT_RATE with SORT_INCREASE. Any other id leaves sortBy and
     * the direction unchanged.
     */
    private void selectSortBy(int tv_id) {
        TextView leastPriceTv = bottomSheet.findViewById(R.id.leastPriceTv);
        TextView mostPriceTv = bottomSheet.findViewById(R.id.mostPriceTv);
        TextView mostRateTv = bottomSheet.findViewById(R.id.mostRateTv);

        // Only the background marks the selected option; the text color is the same for all three.
        leastPriceTv.setTextColor(ContextCompat.getColor(context,R.color.background1));
        mostPriceTv.setTextColor(ContextCompat.getColor(context,R.color.background1));
        mostRateTv.setTextColor(ContextCompat.getColor(context,R.color.background1));

        leastPriceTv.setBackground(context.getDrawable(R.drawable.bg_req_white_stroke_r5_shape));
        mostPriceTv.setBackground(context.getDrawable(R.drawable.bg_req_white_stroke_r5_shape));
        mostRateTv.setBackground(context.getDrawable(R.drawable.bg_req_white_stroke_r5_shape));
        switch (tv_id) {
            case R.id.leastPriceTv:
                leastPriceTv.setBackground(context.getDrawable(R.drawable.bg_req_orange_stroke_r5_shape));
                sortBy = cons.SORT_PRICE;
                sort_increase_decrease = cons.SORT_DECREASE;
                break;

            case R.id.mostPriceTv:
                mostPriceTv.setBackground(context.getDrawable(R.drawable.bg_req_orange_stroke_r5_shape));
                sortBy = cons.SORT_PRICE;
                sort_increase_decrease = cons.SORT_INCREASE;
                break;

            case R.id.mostRateTv:
                mostRateTv.setBackground(context.getDrawable(R.drawable.bg_req_orange_stroke_r5_shape));
                sortBy = cons.SORT_RATE;
                sort_increase_decrease = cons.SORT_INCREASE;
                break;
        }
    }

    /**
     * Replaced by each list HomeViewModel delivers.
     */
    private ArrayList<Categories> categories = new ArrayList<>();

    @Override
    public void onEvent(String category_id, String category_name) {
        category_id_selected = category_id;
        for (Categories category : categories) {
            category.setSelectedCat(category.getId().equals(category_id));
        }
        // Passing the same list again redraws the adapter with the new flags.
        categoriesAdapter.setList(categories);
    }

    @Override
    public void toggleFav(String id) {
        favoritesViewModel.toggleFavorites(context,id);
    }

    @Override
    public void addBasket(String product_id) {
        // Offline, a toast is shown and nothing is sent; otherwise one unit is added and the
        // observer in onCreateView refreshes the basket count.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        basketViewModel.addToBasket(context,product_id,1);
    }


    /**
     * Returns at once when detached. If neither fine nor coarse location is granted, the request
     * goes to OsPermissionManager with this fragment as its listener, and the location is not read
     * here.
     */
    private void getCurrentLocation() {
        if (getActivity() == null) return;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            new OsPermissionManager().checkLocationPermission(context,this);
            return;
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // getLastLocation can yield null when the device has no recent fix; lat and lng then keep
        // their last values.
        fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
            if (location != null) {
                lat = location.getLatitude();
                lng = location.getLongitude();
            } else {
                Toast.makeText(context,"location = null",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onGranted() {
        // Reads the location without checking the permission again.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
            if (location != null) {
                lat = location.getLatitude();
                lng = location.getLongitude();
            } else {
                Toast.makeText(context,"location = null",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDenied() {
        // The action calls getCurrentLocation, which checks the permission and asks again if it is
        // still missing.
        Snackbar.make(view,R.string.access_location_is_nedded, BaseTransientBottomBar.LENGTH_LONG)
                .setAction(R.string.settings, view -> {
                    getCurrentLocation();
                })
                .show();
    }

    private void setBackBtnDirection() {
        String lang;
        // Falls back to EN when no language is stored.
        lang = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE).getString(cons.language,cons.EN);
        // The layout's back arrow is turned 180 degrees only for EN; other languages keep it as
        // drawn.
        if (lang.equals(cons.EN)) {
            binding.backBtn.setRotation(180);
        }
    }
}
