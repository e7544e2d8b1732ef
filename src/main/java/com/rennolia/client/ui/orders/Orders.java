/*
 * Shows the user's orders filtered by one of four status tabs, loading them page by page from
 * OrdersViewModel and feeding them to an OrderAdapter. A request goes out on start, when a tab
 * gains focus, on pull to refresh and when the list scrolls near its end; each of these resets or
 * advances page and status before calling getData. The list observer appends each page to one
 * shared list, replacing it when page is 0, while a second observer records the server's page
 * count that gates load-more.
 */
package com.rennolia.client.ui.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentOrdersBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.pagenation_scroll.RecyclerViewLoadMoreScroll;
import com.rennolia.client.pojo.orders.OrdersModel;

import java.util.ArrayList;

public class Orders extends Fragment implements View.OnFocusChangeListener {

    private Context context;
    private FragmentOrdersBinding binding;
    private ConnectionDetector connectionDetector;
    private OrderAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerViewLoadMoreScroll scrollListener;
    /**
     * page is zero-based and only grows while below the last page, lastPage - 1 (lastPage is the
     * server's total page count); with lastPage 3, load-more asks for pages 1 and 2, then stops.
     */
    private int page = 0, limit = 10, lastPage;
    /**
     * Status id sent with each request; it starts on pending, which is why the first tab focused
     * is linearNew.
     */
    private int status = cons.order_pending_status;
    private OrdersViewModel viewModel;
    /**
     * Accumulates pages for the current tab; the adapter holds this same list after the first
     * setList.
     */
    private ArrayList<OrdersModel> mItems;

    public Orders() {
        // Required empty public constructor
    }


    public static Orders newInstance(String param1, String param2) {
        Orders fragment = new Orders();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_orders, container, false);
        binding = DataBindingUtil.bind(root);

        context = requireContext();

        //check connection
        connectionDetector = new ConnectionDetector(context);


        adapter = new OrderAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);

        //set RV
        binding.RV.setLayoutManager(linearLayoutManager);
        binding.RV.setAdapter(adapter);

        mItems = new ArrayList<>();

        //set scroll listener
        set_scrollListener();

        viewModel = new ViewModelProvider(this).get(OrdersViewModel.class);
        // Fires on the main thread after each request, success or failure, so the refresh spinner
        // is stopped here rather than in getData.
        viewModel.mutableLiveData_listOrders.observe(getViewLifecycleOwner(), arrayList -> {
            binding.swipeRefresh.setRefreshing(false);
            if (scrollListener != null)
                scrollListener.setLoaded();
            if (arrayList != null) {
                //clear old items
                if (page == 0)
                    mItems.clear();

                //add new items
                mItems.addAll(arrayList);
                //set data to adapter
                adapter.setList(mItems);

                //check if have data
                if (arrayList.size() == 0 && page == 0)
                    binding.linearNoData.setVisibility(View.VISIBLE);
                else
                    binding.linearNoData.setVisibility(View.GONE);
            } else {
                // A failed or unsuccessful response clears nothing; on the first page it shows the
                // no-data view, and lastPage 0 makes page < lastPage - 1 false, so further
                // scrolling only shows the no-more toast.
                if (page == 0)
                    binding.linearNoData.setVisibility(View.VISIBLE);
                lastPage = 0;
            }
        });
        // Holds the totalPages from the latest successful response, read only by the load-more
        // check.
        viewModel.mutableLiveData_lastPage.observe(getViewLifecycleOwner(), integer -> {
            lastPage = integer;
        });

        //init status
        initFocusStatus();

        //get data
        getData();

        //focus listener
        binding.linearNew.setOnFocusChangeListener(this);
        binding.linearCurrent.setOnFocusChangeListener(this);
        binding.linearCompleted.setOnFocusChangeListener(this);
        binding.linearCanceled.setOnFocusChangeListener(this);


        //set on refresh layout
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Refresh is refused offline, and the spinner is stopped here because no response will
            // arrive to stop it.
            if (!connectionDetector.isConnectingToInternet()) {
                Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                binding.swipeRefresh.setRefreshing(false);
                return;
            }

            //clear old items
            mItems.clear();
            // Clearing before the request empties the rows at once; page 0 then makes the observer
            // replace rather than append.
            adapter.notifyDataSetChanged();
            page = 0;
            getData();
        });


        return root;
    }

    private void getData() {
        // Without a connection nothing is requested and the spinner is left as it is.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        //show swipe layout
        binding.swipeRefresh.setRefreshing(true);
        //call api
        viewModel.getOrders(context, page, limit, status);
    }


    //scroll listener
    private void set_scrollListener() {
        scrollListener = new RecyclerViewLoadMoreScroll(linearLayoutManager);
        scrollListener.setOnLoadMoreListener(() -> {
            // lastPage stays 0 until the first page count arrives, so a load-more before then only
            // shows the no-more toast.
            if (page < lastPage - 1) {
                page++;
                getData();
            } else
                Toast.makeText(context, R.string.no_more, Toast.LENGTH_SHORT).show();

        });
        binding.RV.addOnScrollListener(scrollListener);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each tab, on gaining focus, sets its status, resets to page 0 and clears the shared list
        // before loading; losing focus does nothing, so moving focus between tabs triggers one
        // request.
        switch (v.getId()) {
            case R.id.linearNew:
                if (hasFocus) {
                    status = cons.order_pending_status;
                    page = 0;
                    adapter.clear();
                    getData();
                }
                break;

            case R.id.linearCurrent:
                if (hasFocus) {
                    status = cons.order_current_status;
                    page = 0;
                    adapter.clear();
                    getData();
                }
                break;

            case R.id.linearCompleted:
                if (hasFocus) {
                    status = cons.order_finished_status;
                    page = 0;
                    adapter.clear();
                    getData();
                }
                break;

            case R.id.linearCanceled:
                if (hasFocus) {
                    status = cons.order_canceled_status;
                    page = 0;
                    adapter.clear();
                    getData();
                }
                break;
        }
    }


    //init focus status
    private void initFocusStatus() {
        // Runs before the focus listeners are attached in onCreateView, so focusing the starting
        // tab does not trigger onFocusChange, and the single getData call that follows loads its
        // data.
        switch (status) {
            case cons.order_pending_status:
                binding.linearNew.requestFocus();
                break;
            // Accepted and current both map to the current tab, matching the icon grouping in
            // OrderAdapter.
            case cons.order_accepted_status:
            case cons.order_current_status:
                binding.linearCurrent.requestFocus();
                break;
            case cons.order_finished_status:
                binding.linearCompleted.requestFocus();
                break;
            case cons.order_canceled_status:
                binding.linearCanceled.requestFocus();
                break;
        }
    }

}
