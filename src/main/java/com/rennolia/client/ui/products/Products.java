/*
 * Shows one category's products in a three-column grid, loaded a page at a time through
 * HomeViewModel, and lets the user add items to favorites or the basket. onCreate reads the
 * category id and name that newInstance put in the arguments, and onCreateView wires the adapter,
 * scroll helper and LiveData observers before calling getData for page 0. Pull-to-refresh sets
 * page back to 0, while the load-more listener raises it toward lastPage - 1, and the products
 * observer appends each answer to mItems, clearing the list first when page is 0. A basket-count
 * observer drives the badge, and the basket button reads that badge to decide whether the basket
 * may open.
 */
package com.rennolia.client.ui.products;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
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
import com.rennolia.client.databinding.FragmentProductsBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoginDialog;
import com.rennolia.client.helper.pagenation_scroll.RecyclerViewLoadMoreScroll;
import com.rennolia.client.pojo.home.ProductModel;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.A_other.OtherActivity;
import com.rennolia.client.ui.basket.Basket;
import com.rennolia.client.ui.basket.BasketViewModel;
import com.rennolia.client.ui.favorites.FavoritesViewModel;
import com.rennolia.client.ui.home.HomeViewModel;
import com.rennolia.client.ui.home.ProductAdapter;
import com.rennolia.client.ui.search.Search;

import java.util.ArrayList;
import java.util.HashMap;

public class Products extends Fragment implements View.OnClickListener, ProductAdapter.EventListener {

    private static final String TAG = "Products";

    private FragmentProductsBinding binding;

    private ConnectionDetector connectionDetector;
    private Context context;

    /**
     * Read from shared preferences on each onCreateView with a default of true, so a missing value
     * counts as a guest; guests get the login dialog instead of the basket.
     */
    private boolean isGuest;
    private LoginDialog loginDialog = new LoginDialog();

    private String cat_name;
    private HomeViewModel viewModel;
    private FavoritesViewModel favoritesViewModel;
    private BasketViewModel basketViewModel;

    private static HashMap<String, Object> body = new HashMap<>();

    /**
     * Products gathered across all loaded pages; the adapter is handed this same list after every
     * answer.
     */
    private ArrayList<ProductModel> mItems;
    /**
     * Zero-based page index sent with each request; while it is 0 the next answer replaces the
     * list instead of extending it.
     */
    private int page = 0;
    /**
     * Page count from mutableLiveData_lastPage; until that arrives it stays 0, so page < lastPage
     * - 1 is false and load-more only shows "no more".
     */
    private int lastPage;
    /**
     * Number of products asked for per page.
     */
    private int limit = 10;

    private RecyclerViewLoadMoreScroll scrollListener;
    private String cat_id;
    /**
     * Holds a GridLayoutManager, which is a LinearLayoutManager, so the same object can be passed
     * to the load-more helper.
     */
    private LinearLayoutManager linearLayoutManager;

    public Products() {
        // Required empty public constructor
    }

    /**
     * The id and name go into this instance's arguments, so each Products screen keeps its own
     * category, also when the system makes it again.
     */
    public static Products newInstance(String catId, String catName) {
        Products fragment = new Products();
        Bundle bundle = new Bundle();
        bundle.putString("_id", catId);
        bundle.putString("category_name", catName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is built through the empty constructor without arguments, cat_id and
        // cat_name stay null and the request goes out with a null category.
        if (getArguments() != null) {
            cat_id = getArguments().getString("_id");
            cat_name = getArguments().getString("category_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_products, container, false);
        binding = DataBindingUtil.bind(view);
        // Kept in a field because the observers, click handlers and getData all reuse it after the
        // view is created.
        context = requireContext();
        connectionDetector = new ConnectionDetector(context);

        binding.titleTv.setText(cat_name);
        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, MODE_PRIVATE);
        isGuest = sharedPreferences.getBoolean(cons.isGuest, true);
        setBackBtnDirection();

        ProductAdapter adapter = new ProductAdapter(context, cons.ProductAdapterType_Grid_List, this);
        linearLayoutManager = new GridLayoutManager(context, 3);
        mItems = new ArrayList<>();
        // The fragment can outlive its view on the back stack, so the list and page start over
        // each time a new view is built.
        page = 0;
        binding.RV.setLayoutManager(linearLayoutManager);
        binding.RV.setAdapter(adapter);
        // Must run after linearLayoutManager is set, since the helper is built from it.
        set_scrollListener();

        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        favoritesViewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
        basketViewModel = new ViewModelProvider(this).get(BasketViewModel.class);

        // Each answer stops the refresh spinner and unlocks the load-more helper. For example,
        // page 0 returning 10 items gives a 10-item list, and page 1 returning 10 more gives 20.
        viewModel.mutableLiveData_getProducts.observe(getViewLifecycleOwner(), productModels -> {
            binding.swipeRefresh.setRefreshing(false);
            if (scrollListener != null) {
                scrollListener.setLoaded();
            }

            if (productModels != null) {
                if (page == 0) {
                    mItems.clear();
                    if (productModels.size() == 0) {
                        binding.linearNoData.setVisibility(View.VISIBLE);
                    } else {
                        binding.linearNoData.setVisibility(View.GONE);
                    }
                }
                mItems.addAll(productModels);
                adapter.setList(mItems);
            } else {
                if (page == 0) {
                    binding.linearNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.linearNoData.setVisibility(View.GONE);
                }
            }
        });
        viewModel.mutableLiveData_lastPage.observe(getViewLifecycleOwner(), integer -> {
            lastPage = integer;
        });

        favoritesViewModel.mutableLiveData_addFav.observe(getViewLifecycleOwner(), s -> {
        });
        // After a successful add, the main screen's counter and this screen's badge are both
        // brought up to date.
        basketViewModel.mutableLiveData_addToBasket.observe(getViewLifecycleOwner(), model -> {
            if (model != null) {
                MainActivity.listener.updateCount();
                basketViewModel.getBasketCount(context);
            }
        });

        // A count of 4 shows "4", 12 shows "+9", and 0 or less hides the badge.
        basketViewModel.mutableLiveData_count.observe(getViewLifecycleOwner(), integer -> {
            if (integer > 0) {
                String m_text = String.valueOf(integer);
                if (integer > 9) {
                    m_text = "+9";
                }
                binding.basketBadgeTv.setVisibility(View.VISIBLE);
                binding.basketBadgeTv.setText(m_text);
            } else {
                binding.basketBadgeTv.setVisibility(View.GONE);
                binding.basketBadgeTv.setText(String.valueOf(0));
            }
        });

        // First page request; the basket count is fetched alongside so the badge is right from the
        // start.
        getData();
        basketViewModel.getBasketCount(context);

        binding.backBtn.setOnClickListener(this);
        binding.searchBtn.setOnClickListener(this);
        binding.basketBtn.setOnClickListener(this);

        // Offline, the spinner stops and the current list stays. Online, the list is emptied and
        // the adapter told before page is reset, so the next answer replaces everything.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            if (!connectionDetector.isConnectingToInternet()) {
                Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                binding.swipeRefresh.setRefreshing(false);
            } else {
                mItems.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                getData();
            }
        });

        return view;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchBtn:
                OtherActivity.switch_fragment_back(new Search());
                break;
            case R.id.basketBtn:
                // A visible badge means the last count was above zero, so a hidden badge stops
                // navigation to an empty basket.
                if (isGuest) {
                    loginDialog.showAlertDialog(context);
                } else {
                    if (binding.basketBadgeTv.getVisibility() == View.VISIBLE) {
                        OtherActivity.switch_fragment_back(new Basket());
                    } else {
                        Toast.makeText(context, R.string.your_cart_is_empty, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Offline, it shows a toast and shows the empty state only when nothing is loaded yet. Online,
     * it starts the spinner and requests the current page, and the products observer stops the
     * spinner when the answer arrives.
     */
    private void getData() {
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            if (page == 0 && mItems.isEmpty()) {
                binding.linearNoData.setVisibility(View.VISIBLE);
            } else {
                binding.linearNoData.setVisibility(View.GONE);
            }

        } else {
            binding.swipeRefresh.setRefreshing(true);
            viewModel.getProducts(context,cat_id, page, limit);
        }
    }

    private void set_scrollListener() {
        scrollListener = new RecyclerViewLoadMoreScroll(linearLayoutManager);
        scrollListener.setOnLoadMoreListener(() -> {
            // page is zero-based and stops at lastPage - 1. For example, with lastPage 3, scrolling
            // loads pages 1 and 2 and then shows "no more". Offline the page stays and the helper may ask
            // again, since no answer will call setLoaded.
            if (page < lastPage - 1) {
                if (connectionDetector.isConnectingToInternet()) page++;
                else scrollListener.setLoaded();
                getData();
            } else {
                Toast.makeText(context, R.string.no_more, Toast.LENGTH_SHORT).show();
            }
        });

        binding.RV.addOnScrollListener(scrollListener);
    }

    @Override
    public void toggleFav(String product_id) {
        favoritesViewModel.toggleFavorites(context, product_id);
    }

    @Override
    public void addBasket(String product_id) {
        // The product is added with a quantity of 1; the basket-count observer then reflects the
        // change.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
        } else {
            basketViewModel.addToBasket(context, product_id, 1);
        }
    }

    /**
     * The back arrow is turned 180 degrees when the saved language is EN, which is also the
     * default when no language is stored.
     */
    private void setBackBtnDirection() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, MODE_PRIVATE);
        if (sharedPreferences.getString(cons.language, cons.EN).equals(cons.EN)) {
            binding.backBtn.setRotation(180f);
        }
    }


}
