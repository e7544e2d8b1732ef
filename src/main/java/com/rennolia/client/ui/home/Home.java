/*
 * Drives the home screen: a horizontal category strip, a three-column product grid, an ads pager,
 * and two tabs that switch the grid between category products and refill products. On startup
 * onCreateView wires the adapters and observers, then getCurrentLocation checks location
 * permission and reads the last known location. Only a location fix leads to getAllData, whose
 * response fills the categories, selects the first one and shows its products and ads. Category
 * taps and the cart tab go through onEvent, which marks the selection and requests that category's
 * products. Every result arrives through HomeViewModel LiveData, and the grid's adapter is swapped
 * according to which list arrived.
 */
package com.rennolia.client.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentHomeBinding;
import com.rennolia.client.helper.AppConstants;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.OsPermissionManager;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.pojo.constants.ConstantsModel;
import com.rennolia.client.pojo.home.Ads;
import com.rennolia.client.pojo.home.Categories;
import com.rennolia.client.pojo.home.ProductModel;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.basket.BasketViewModel;
import com.rennolia.client.ui.favorites.Favorites;
import com.rennolia.client.ui.favorites.FavoritesViewModel;

import java.util.ArrayList;

public class Home extends Fragment implements View.OnClickListener, CategoriesAdapter.EventListener, OsPermissionManager.MyPermissionListener, ProductAdapter.EventListener, Favorites.EventListener {
    private FragmentHomeBinding binding;
    private View view;
    private Context context;
    private RefillProductsAdapter refillProductsAdapter;
    private HomeViewModel viewModel;
    private CategoriesAdapter adapter_cat;
    private ProductAdapter adapter_prod;
    /**
     * Created once per fragment; getAllData shows it, and the home-data observer and onResume
     * dismiss it.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();
    private FavoritesViewModel favoritesViewModel;
    private BasketViewModel basketViewModel;
    private ArrayList<Ads> adsArray;
    private ConnectionDetector connectionDetector;
    // GPS
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Set from the last known location in fetch_lat_lng; 0 until a fix arrives.
     */
    private double lat = 0, lng = 0;
    /**
     * page is never changed in this class, so every product and refill request asks for page 0
     * with 6 items; limit is also the threshold in the empty-state checks.
     */
    private int page = 0, limit = 6;
    /**
     * Starts empty so onClick and onEvent can loop over it before home data arrives; the home-data
     * observer replaces it with the server list.
     */
    private ArrayList<Categories> categories = new ArrayList<>();
    /**
     * The selected category, read by the more button; null until home data or a tap sets it.
     */
    private String last_cat_id;
    private String last_cat_name;

    public Home() {
        // Required empty public constructor
    }

    public static Home newInstance(String param1, String param2) {
        return new Home();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        binding = DataBindingUtil.bind(view);

        context = requireContext();
        connectionDetector = new ConnectionDetector(context);

        // Registers this fragment in a static field so Favorites can call onFav, which reloads the
        // home data.
        Favorites.listener_refresh_home = this;


        context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);

        LinearLayoutManager categoriesLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        GridLayoutManager productsLayoutManager = new GridLayoutManager(context, 3);

        // Home passes itself as listener, so a category tap lands in onEvent.
        adapter_cat = new CategoriesAdapter(context, this, cons.CategoryAdapterType_Home);
        adapter_prod = new ProductAdapter(context, cons.ProductAdapterType_Grid, this);

        binding.RVCategories.setLayoutManager(categoriesLayoutManager);
        binding.RVCategories.setAdapter(adapter_cat);

        binding.RVProducts.setLayoutManager(productsLayoutManager);
        binding.RVProducts.setAdapter(adapter_prod);


        // A selected refill row opens the refill order screen with the product id; deselection
        // does nothing.
        refillProductsAdapter = new RefillProductsAdapter(context, new RefillProductsAdapter.EventListener() {
            @Override
            public void onProductSelected(ProductModel product) {
                MainActivity.goTo_OtherActivity("OrderCreateRefill", product.getId());
            }

            @Override
            public void onProductNotSelected(ProductModel product) {

            }
        });

        // Observers are registered before any request below is sent.
        viewModels();


        // Without a connection neither the location lookup, which leads to the home request, nor
        // the constants request starts.
        if (connectionDetector.isConnectingToInternet()) {
            getCurrentLocation();
            getConstants();

        } else {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }

        binding.moreImg.setOnClickListener(this);
        binding.refillTextView.setOnClickListener(this);
        binding.cartTextView.setOnClickListener(this);


        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception from dismiss is swallowed, so resuming never fails because of the
            // dialog's state.
            loadingDialog.dismiss();

        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field holds no destroyed Home; a new one sets itself in onCreateView.
        if (Favorites.listener_refresh_home == this) Favorites.listener_refresh_home = null;
    }

    private void viewModels() {
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        favoritesViewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
        basketViewModel = new ViewModelProvider(this).get(BasketViewModel.class);

        // Home data selects the first category and shows its products; with limit 6, a first
        // category of 4 products hides the no-data view and one with 0 products shows it.
        viewModel.mutableLiveData_getData.observe(getViewLifecycleOwner(), homeModel -> {
            loadingDialog.dismiss();

            if (homeModel != null) {
                categories = homeModel.getResults();

                if (!categories.isEmpty()) {
                    categories.get(0).setSelectedCat(true);
                    last_cat_id = categories.get(0).getId();
                    last_cat_name = categories.get(0).getName();
                }
                adapter_cat.setList(categories);

                // The adapter is re-attached because the refill tab may have swapped in
                // refillProductsAdapter; while the refill tab is shown (categories hidden) it stays.
                if (binding.RVCategories.getVisibility() == View.VISIBLE)
                    binding.RVProducts.setAdapter(adapter_prod);
                // The first category's products come with the home response, so startup sends no
                // separate product request.
                if (!categories.isEmpty())
                    adapter_prod.setList(categories.get(0).getProducts());
                adsArray = homeModel.getAdvs();

                // The branches reduce to one rule: the no-data view shows only when there are no
                // categories or the first one has no products.
                if (categories.isEmpty())
                    binding.linearNoData.setVisibility(View.VISIBLE);
                else if (categories.get(0).getProducts().size() >= limit)
                    binding.linearNoData.setVisibility(View.GONE);
                else if (categories.get(0).getProducts().size() == 0)
                    binding.linearNoData.setVisibility(View.VISIBLE);
                else
                    binding.linearNoData.setVisibility(View.GONE);

                // The ads pager is rebuilt from adsArray on every home response.
                setAds();
            }
        });

        // Refill results put refillProductsAdapter on the grid; null, meaning a failed request,
        // shows the no-data view.
        viewModel.mutableLiveData_refill_product.observe(getViewLifecycleOwner(), list -> {
            binding.progressBarProducts.setVisibility(View.GONE);

            if (list != null) {
                binding.RVProducts.setAdapter(refillProductsAdapter);
                refillProductsAdapter.setList(list);

                if (list.size() >= limit)
                    binding.linearNoData.setVisibility(View.GONE);
                else if (list.size() == 0)
                    binding.linearNoData.setVisibility(View.VISIBLE);
                else
                    binding.linearNoData.setVisibility(View.GONE);

            } else
                binding.linearNoData.setVisibility(View.VISIBLE);
        });

        // Category products put adapter_prod back on the grid, undoing a swap made by the refill
        // tab.
        viewModel.mutableLiveData_getProducts.observe(getViewLifecycleOwner(), products -> {
            binding.progressBarProducts.setVisibility(View.GONE);

            if (products != null) {
                binding.RVProducts.setAdapter(adapter_prod);
                adapter_prod.setList(products);

                if (products.size() >= limit)
                    binding.linearNoData.setVisibility(View.GONE);
                else if (products.size() == 0)
                    binding.linearNoData.setVisibility(View.VISIBLE);
                else
                    binding.linearNoData.setVisibility(View.GONE);

            } else
                binding.linearNoData.setVisibility(View.VISIBLE);
        });

        favoritesViewModel.mutableLiveData_addFav.observe(getViewLifecycleOwner(), s -> {
        });

        // A successful add asks MainActivity's listener to refresh the basket count.
        basketViewModel.mutableLiveData_addToBasket.observe(getViewLifecycleOwner(), basketAddModel -> {
            if (basketAddModel != null) {
                MainActivity.listener.updateCount();
            }
        });

        // Copies the two express-delivery window entries into AppConstants; if a code repeats, the
        // last matching entry wins.
        viewModel.mutableLiveData_constants.observe(getViewLifecycleOwner(), constantsList -> {
            if (constantsList != null) {
                for (ConstantsModel model : constantsList) {
                    if (model.getCode().equals("EXPRESS_TIME_START"))
                        AppConstants.EXPRESS_DELIVERY_START = model;
                    if (model.getCode().equals("EXPRESS_TIME_END"))
                        AppConstants.EXPRESS_DELIVERY_END = model;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moreImg:
                // Opens the Products screen for the last selected category.
                MainActivity.goTo_OtherActivity("Products", last_cat_id, last_cat_name);
                break;

            // Refill tab: hides the categories and empties the category grid before requesting
            // refill products, so old items don't show while loading.
            case R.id.refillTextView:
                binding.refillTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                binding.cartTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.background2));

                binding.refillTextView.setBackgroundResource(R.drawable.bg_gradient_selected);
                binding.cartTextView.setBackgroundResource(0);

                binding.catTitle.setVisibility(View.GONE);
                binding.RVCategories.setVisibility(View.GONE);

                binding.progressBarProducts.setVisibility(View.VISIBLE);

                adapter_prod.clearList();

                viewModel.getRefillProducts(context, page, limit);
                break;
            // Cart tab: shows the categories again and reloads the first category, which also
            // moves the selection back to it.
            case R.id.cartTextView:
                binding.refillTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.background2));
                binding.cartTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

                binding.refillTextView.setBackgroundResource(0);
                binding.cartTextView.setBackgroundResource(R.drawable.bg_gradient_selected);

                binding.catTitle.setVisibility(View.VISIBLE);
                binding.RVCategories.setVisibility(View.VISIBLE);

                // onEvent shows the spinner again when it sends a request.
                binding.progressBarProducts.setVisibility(View.GONE);

                refillProductsAdapter.clearList();


                if (!categories.isEmpty()) {
                    // getListener returns this fragment, so this is a direct call into onEvent.
                    adapter_cat.getListener().onEvent(categories.get(0).getId(), categories.get(0).getName());
                }
                break;
        }
    }

    @Override
    public void onEvent(String category_id, String category_name) {

        // Clears every flag first, then marks each category whose id matches, so with unique ids
        // only the tapped one stays selected.
        for (Categories c : categories) c.setSelectedCat(false);
        for (Categories c : categories) {
            if (c.getId().equals(category_id)) c.setSelectedCat(true);
        }
        // Posting defers the strip refresh to the view's message queue, so it runs after the
        // current click handling returns.
        binding.RVCategories.post(() -> adapter_cat.notifyDataSetChanged());

        last_cat_id = category_id;
        last_cat_name = category_name;


        // The grid is emptied even offline, so a tap without a connection leaves an empty grid
        // alongside the toast.
        adapter_prod.clearList();

        if (connectionDetector.isConnectingToInternet()) {
            binding.progressBarProducts.setVisibility(View.VISIBLE);
            // Hides the no-data view while loading; the product observer sets it again.
            binding.linearNoData.setVisibility(View.GONE);

            viewModel.getProducts(context, last_cat_id, page, limit);

        } else Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
    }


    /**
     * Runs after a location fix and from onFav; the dialog stays up until the home observer
     * dismisses it.
     */
    private void getAllData() {
        if (connectionDetector.isConnectingToInternet()) {
            loadingDialog.showAlertDialog(context);
            viewModel.getData(context);
        } else Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();

    }


    private void getConstants() {
        if (!connectionDetector.isConnectingToInternet())
            return;
        viewModel.getConstants(context);
    }


    private void setAds() {
        // A new adapter is built each time; the indicator is bound after the adapter is set, then
        // the pager scrolls to the first ad and the ads spinner hides.
        binding.pager.setAdapter(new MyPagerAdapter(context, adsArray));

        binding.indicator.setViewPager(binding.pager);
        binding.pager.setCurrentItem(0, true);
        binding.progressBar.setVisibility(View.GONE);
    }


    @Override
    public void toggleFav(String product_id) {
        favoritesViewModel.toggleFavorites(context, product_id);
    }

    @Override
    public void addBasket(String product_id) {
        if (connectionDetector.isConnectingToInternet()) {
            // Adds one unit of the product; the basket observer then refreshes the count.
            basketViewModel.addToBasket(context, product_id, 1);
        } else Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFav() {
        // getView is null before onCreateView and after the view is destroyed, so a refresh from
        // Favorites then does nothing.
        if (getView() != null) getAllData();
    }

    ///////////////////////////////////////////////  GPS Location
    private void getCurrentLocation() {
        // The location client and its success listener are bound to the activity, so nothing
        // starts without one.
        if (getActivity() == null) return;

        // Asks for permission only when neither fine nor coarse location is granted; the answer
        // comes back through onGranted or onDenied.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new OsPermissionManager().checkLocationPermission(context, this);
            return;
        }
        fetch_lat_lng();
    }

    @Override
    public void onGranted() {
        fetch_lat_lng();
    }

    @Override
    public void onDenied() {
        // The settings action retries getCurrentLocation, which checks the permission again and
        // may ask again.
        Snackbar.make(view, R.string.access_location_is_nedded, Snackbar.LENGTH_LONG).setAction(R.string.settings, view -> getCurrentLocation()).show();
    }

    private void fetch_lat_lng() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Checked again because onGranted reaches this method directly, and reading the location
        // needs a granted permission.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The listener is tied to the activity's lifecycle; only a non-null last location triggers
        // getAllData, so without a cached location no home data loads.
        fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
            if (location != null) {
                lat = location.getLatitude();
                lng = location.getLongitude();

                getAllData();
            } else {
                Toast.makeText(context, "location = null", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Pager adapter for the ads.
    class MyPagerAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<Ads> items;

        MyPagerAdapter(Context context, ArrayList<Ads> adv) {
            this.context = context;
            this.items = adv;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup collection, int position) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View layout = inflater.inflate(R.layout.view_offer_pager, collection, false);
            collection.addView(layout);

            TextView txt_title = layout.findViewById(R.id.titleTv);
            TextView txt_body = layout.findViewById(R.id.bodyTv);
            ImageView img = layout.findViewById(R.id.img);

            txt_title.setText(items.get(position).getName());
            txt_body.setText(items.get(position).getDescription());
            Glide.with(context).load(items.get(position).getImage()).into(img);


            return layout;
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Because instantiateItem returns the view as its key, pages match by identity.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object arg2) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) arg2);
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page whenever the adapter
            // reports a change.
            return POSITION_NONE;
        }
    }


}
