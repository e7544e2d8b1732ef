/*
 * Shows one order's details in a fragment. It loads the order through OrderDetailsViewModel, fills
 * the header, price, payment, status and driver views from the first item of the result, and puts
 * a marker on an embedded map at the order's coordinates. Three LiveData observers close the
 * loading dialog, and a successful cancel or rating, or a failure while rendering, leaves the
 * screen by pressing back. The fields that updateUI writes (order number, status, driver, lat/lng)
 * are later read by the click handlers to fill the tracking, chat and map intents, and they keep
 * their defaults until details arrive.
 */
package com.rennolia.client.ui.order_details;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.maps.android.ui.IconGenerator;
import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentOrderDetailsBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.OsDateFormat;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.pojo.driver.Employee_id;
import com.rennolia.client.pojo.order_details.OrderDetailsModel;
import com.rennolia.client.pojo.order_details.OrderDetailsModel_Inside;
import com.rennolia.client.ui.A_chat.Chat;
import com.rennolia.client.ui.A_map.MapsTracking;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class OrderDetails extends Fragment implements
        View.OnClickListener, GoogleMap.OnMapClickListener {
    private static final String TAG = "OrderDetails";
    private String order_id = "";
    private final LoadingDialog loadingDialog = new LoadingDialog();
    private FragmentOrderDetailsBinding binding;
    private Context context;
    private GoogleMap mMap;
    private ConnectionDetector connectionDetector;
    private OrderDetailsViewModel viewModel;
    /**
     * Stays null unless the status is one that shows a driver and every employee field could be
     * read; chat refuses to open while it is null.
     */
    private Employee_id driver;
    private String orderNumber = "";
    /**
     * -1 until details arrive; compared with cons.order_current_status to set the "tracking"
     * extra.
     */
    private int order_status = -1;
    /**
     * Order coordinates copied from the model just before the map is drawn; they are 0 until then.
     */
    private double lat = 0;
    private double lng = 0;
    private BottomSheetDialog bottomSheet_rate;
    private ImageView hideBsBtn;
    private Button rateBtnBs;
    private RatingBar rateBar;
    private EditText noteEt;

    public static OrderDetails newInstance(String id) {
        OrderDetails fragment = new OrderDetails();
        // The id goes into the arguments, so each instance keeps its own and gets it back when
        // it is restored.
        Bundle bundle = new Bundle();
        bundle.putString("_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id stored by newInstance; requireArguments throws if the fragment was created
        // without arguments.
        order_id = requireArguments().getString("_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_details, container, false);
        binding = DataBindingUtil.bind(rootView);
        context = requireContext();
        connectionDetector = new ConnectionDetector(context);
        // Must come after the context assignment, because it reads shared preferences through
        // context.
        setBackBtnDirection();

        LinearLayoutManager manager = new LinearLayoutManager(context);
        OrderProductsAdapter adapter = new OrderProductsAdapter(context);
        binding.RV.setLayoutManager(manager);
        binding.RV.setAdapter(adapter);

        bottomSheet_rate = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        // The transparent window background leaves only the sheet layout's own background visible.
        bottomSheet_rate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        bottomSheet_rate.setContentView(R.layout.bottom_sheet_rate);

        // These lookups search the sheet's content, so they work only after setContentView above.
        noteEt = bottomSheet_rate.findViewById(R.id.noteEt);
        rateBtnBs = bottomSheet_rate.findViewById(R.id.rateBtnBs);
        hideBsBtn = bottomSheet_rate.findViewById(R.id.hideBsBtn);
        rateBar = bottomSheet_rate.findViewById(R.id.rateBar);

        // Scoped to this fragment. The observers use the view lifecycle, so they stop delivering
        // once the view is destroyed.
        viewModel = new ViewModelProvider(this).get(OrderDetailsViewModel.class);
        viewModel.mutableLiveData_details.observe(getViewLifecycleOwner(), model -> {
            // Runs on every emission, including the null that the view model posts on failure, so
            // the dialog never stays open.
            loadingDialog.dismiss();
            if (model != null) {
                try {
                    // Only the first item is read. An empty item list or a null product list
                    // throws here and lands in the catch, which shows an error and leaves the
                    // screen.
                    if (model.getItems().get(0).getProducts().size() > 0) {
                        binding.linearProducts.setVisibility(View.VISIBLE);
                        adapter.setList(model.getItems().get(0).getProducts());
                    } else {
                        binding.linearProducts.setVisibility(View.GONE);
                    }
                    updateUI(model);
                } catch (Exception e) {
                    Toast.makeText(context, R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                }
            }
        });

        viewModel.mutableLiveData_cancel.observe(getViewLifecycleOwner(), en -> {
            loadingDialog.dismiss();
            // A non-null value means the server reported the cancel as successful.
            if (en != null) {
                getActivity().onBackPressed();
            }
        });

        viewModel.mutableLiveData_rate.observe(getViewLifecycleOwner(), root -> {
            loadingDialog.dismiss();
            if (root != null) {
                // The sheet is closed before leaving so it does not outlive the screen.
                bottomSheet_rate.dismiss();
                getActivity().onBackPressed();
            }
        });

        // A MapView needs its host's lifecycle forwarded by hand. onCreate and onResume run here
        // so it starts drawing at once, and the overrides below forward the later events.
        binding.mMapView.onCreate(savedInstanceState);
        binding.mMapView.onResume();
        try {
            // A failure here is only logged and the screen continues.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the load before the listeners are attached; results arrive through the observers
        // above.
        getData();

        binding.backBtn.setOnClickListener(this);
        binding.trackingBtn.setOnClickListener(this);
        binding.chatBtn.setOnClickListener(this);
        binding.cancelOrderBtn.setOnClickListener(this);
        binding.rateBtn.setOnClickListener(this);
        rateBtnBs.setOnClickListener(this);
        hideBsBtn.setOnClickListener(this);

        return rootView;
    }

    private void getData() {
        // With no connection the screen shows a toast and closes without sending a request.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
            return;
        }
        // Shown before the request and dismissed by whichever observer receives the result.
        loadingDialog.showAlertDialog(context);
        viewModel.getOrderDetails(context, order_id);
    }

    private void updateUI(OrderDetailsModel orderDetailsModel) {
        // Per-order fields come from the first item, while totals and the chat/tracking flags come
        // from the outer model.
        OrderDetailsModel_Inside model = orderDetailsModel.getItems().get(0);

        // Kept in a field because the tracking and chat intents send it.
        orderNumber = model.getOrderNo();
        binding.orderNumTv0.setText(orderNumber);
        binding.orderNumTv1.setText(orderNumber);

        binding.clientNameTv.setText(model.getClientName());
        binding.addressTv.setText(model.getAddress());

        binding.orderNameTv.setText(model.getName());

        // Any order type other than products is shown as a refill.
        if (model.getOrderType() == cons.order_type_products)
            binding.orderTypeTv.setText(R.string.products);
        else binding.orderTypeTv.setText(R.string.refill);

        OsDateFormat dateFormat = new OsDateFormat();

        // Express orders hide date and time and get a red icon background. Other orders show the
        // time as given and the date passed through OsDateFormat.
        if (model.isExpress()) {
            binding.timeTv.setVisibility(View.GONE);
            binding.dateTv.setVisibility(View.GONE);
            binding.expressTV.setVisibility(View.VISIBLE);
            binding.orderImg.setBackgroundResource(R.drawable.bg_req_red_14dp);
        } else {
            String time = model.getDtTime();
            String date = dateFormat.formatDate(model.getDtDate());
            binding.timeTv.setText(time);
            binding.dateTv.setText(date);
        }

        double final_total = orderDetailsModel.getFinalTotal();
        double total_price = orderDetailsModel.getTotalPrice();
        double delivery_cost = orderDetailsModel.getDeliveryCost();

        // US symbols force '.' as the decimal separator whatever the device locale, so 12.5
        // becomes "12.50". That is what lets onClick read finalTotalTv back with
        // Double.parseDouble.
        DecimalFormat df_price = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        DecimalFormat df_tax = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

        binding.totalPriceTv.setText(df_price.format(total_price));
        // priceTv and finalTotalTv both show the final total.
        binding.priceTv.setText(df_price.format(final_total));
        binding.finalTotalTv.setText(df_price.format(final_total));
        binding.deliveryCostTv.setText(df_price.format(delivery_cost));

        // A positive tax is shown with one decimal, so 15 becomes "15.0"; zero or less shows "0".
        // If reading the tax throws, the whole tax row is hidden instead.
        try {
            if (orderDetailsModel.getTax() > 0) {
                double tax = orderDetailsModel.getTax();
                binding.taxTv.setText(df_tax.format(tax));
            } else binding.taxTv.setText(String.valueOf(0));
            binding.linearTax.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            binding.linearTax.setVisibility(View.GONE);
        }

        // Same scheme as tax, but with two decimals: 7.5 becomes "7.50".
        try {
            if (orderDetailsModel.getTotalDiscount() > 0) {
                double total_discount = orderDetailsModel.getTotalDiscount();
                binding.totalDiscountTv.setText(df_price.format(total_discount));
            } else binding.totalDiscountTv.setText(String.valueOf(0));
            binding.linearDiscount.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            binding.linearDiscount.setVisibility(View.GONE);
        }

        switchPayment(model.getPaymentType());

        if (orderDetailsModel.isIsChatEnabled())
            binding.chatBtn.setVisibility(View.VISIBLE);
        else binding.chatBtn.setVisibility(View.GONE);

        if (orderDetailsModel.isIsTrackingEnabled())
            binding.trackingBtn.setVisibility(View.VISIBLE);
        else binding.trackingBtn.setVisibility(View.GONE);

        // Rating is offered only for finished orders that have not been rated yet.
        if (model.getStatusId() == cons.order_finished_status && !model.getIsRate()) {
            binding.rateBtn.setVisibility(View.VISIBLE);
        } else binding.rateBtn.setVisibility(View.GONE);

        // The switch below also sets the status icon and the name, phone and cancel visibility,
        // and reports whether driver details should be read.
        order_status = model.getStatusId();
        if (switchStatus_isDriverExist(order_status)) {
            try {
                String name = model.getEmployee_id().getFullName();
                String phone = model.getEmployee_id().getPhoneNumber();
                String id = model.getEmployee_id().getId();
                String image = model.getEmployee_id().getImage();
                String fcmToken = model.getEmployee_id().getFcmToken();

                // The driver's name replaces the client name in the same view, and the map marker
                // later takes its title from this view.
                binding.clientNameTv.setText(name);
                // The switch made the phone visible; an empty or missing number hides it again,
                // while the text is still set.
                if (phone == null || phone.isEmpty())
                    binding.phoneTv.setVisibility(View.GONE);
                binding.phoneTv.setText(phone);

                driver = new Employee_id(id, name, image, fcmToken, phone);
            } catch (Exception e) {
                // A missing employee object or a failing getter ends here, leaving no driver for
                // chat or the intents.
                driver = null;
                Log.d(TAG, "updateUI: " + e.getMessage());
            }
        } else {
            Log.d(TAG, "isDriverExist = false");
        }

        // Read last, so the marker is placed after every text view is filled.
        lat = model.getLat();
        lng = model.getLng();
        googleMaps();
    }

    /**
     * A payment value that matches no case leaves the icon and label as the layout had them.
     */
    private void switchPayment(int value) {
        switch (value) {
            case cons.payment_cash:
                binding.paymentImg.setImageResource(R.drawable.ic_payment_cash);
                binding.paymentTv.setText(R.string.pay_cash);
                break;
            case cons.payment_credit_card:
                binding.paymentImg.setImageResource(R.drawable.ic_payment_card);
                binding.paymentTv.setText(R.string.pay_online);
                break;
            case cons.payment_points:
                binding.paymentImg.setImageResource(R.drawable.ic_payment_points);
                binding.paymentTv.setText(R.string.pay_points);
                break;
        }
    }

    /**
     * Returns true only for accepted, current and finished orders, the statuses whose driver
     * details updateUI reads. Canceled orders show the name and phone views but return false, so
     * they keep the client's name. A status matching no case changes nothing and returns false.
     */
    private boolean switchStatus_isDriverExist(int status) {
        Log.d(TAG, "switchStatus_isDriverExist: " + status);
        switch (status) {
            case cons.order_incomplete_status:
                binding.orderImg.setImageResource(R.drawable.ic_order_current);
                binding.clientNameTv.setVisibility(View.GONE);
                binding.phoneTv.setVisibility(View.GONE);
                binding.cancelOrderBtn.setVisibility(View.GONE);
                return false;

            // Pending is the only status that offers the cancel button.
            case cons.order_pending_status:
                binding.orderImg.setImageResource(R.drawable.ic_order_new);
                binding.clientNameTv.setVisibility(View.GONE);
                binding.phoneTv.setVisibility(View.GONE);
                binding.cancelOrderBtn.setVisibility(View.VISIBLE);
                return false;

            case cons.order_accepted_status:
            case cons.order_current_status:
                binding.orderImg.setImageResource(R.drawable.ic_order_current);
                binding.clientNameTv.setVisibility(View.VISIBLE);
                binding.phoneTv.setVisibility(View.VISIBLE);
                binding.cancelOrderBtn.setVisibility(View.GONE);
                return true;

            case cons.order_finished_status:
                binding.orderImg.setImageResource(R.drawable.ic_order_completed);
                binding.clientNameTv.setVisibility(View.VISIBLE);
                binding.phoneTv.setVisibility(View.VISIBLE);
                binding.cancelOrderBtn.setVisibility(View.GONE);
                return true;

            case cons.order_canceled_status:
                binding.orderImg.setImageResource(R.drawable.ic_order_canceled);
                binding.clientNameTv.setVisibility(View.VISIBLE);
                binding.phoneTv.setVisibility(View.VISIBLE);
                binding.cancelOrderBtn.setVisibility(View.GONE);
                return false;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;

            case R.id.trackingBtn:
                Intent intent = new Intent(context, MapsTracking.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                // The flag is true only for the current status; an accepted order opens the map
                // without live tracking.
                intent.putExtra("tracking", order_status == cons.order_current_status);
                intent.putExtra("address", binding.addressTv.getText().toString());
                intent.putExtra("order_number", orderNumber);
                intent.putExtra("order_id", order_id);
                // Parses the text that updateUI wrote with the US-format pattern.
                intent.putExtra("total", Double.parseDouble(binding.finalTotalTv.getText().toString()));
                // Driver extras are added only when a driver was built from the details.
                if (driver != null) {
                    intent.putExtra("client_id", driver.getId());
                    intent.putExtra("client_name", driver.getFullName());
                    intent.putExtra("client_img", driver.getImage());
                    intent.putExtra("client_phone", driver.getPhoneNumber());
                    intent.putExtra("client_fcmToken", driver.getFcmToken());
                }
                startActivity(intent);
                break;

            case R.id.chatBtn:
                // Chat needs both a connection and a driver; either check failing shows a toast
                // and stops.
                if (!connectionDetector.isConnectingToInternet()) {
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (driver == null) {
                    Toast.makeText(context, R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent  chatIntent= new Intent(context, Chat.class);
                chatIntent.putExtra("ORDER_ID", order_id);
                chatIntent.putExtra("ORDER_NUMBER", orderNumber);
                chatIntent.putExtra("USER_ID", driver.getId());
                chatIntent.putExtra("USER_NAME", driver.getFullName());
                chatIntent.putExtra("USER_IMG", driver.getImage());
                chatIntent.putExtra("USER_fcmToken", driver.getFcmToken());
                startActivity(chatIntent);
                break;

            case R.id.cancelOrderBtn:
                if (!connectionDetector.isConnectingToInternet()) {
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cancel observer closes this dialog and leaves the screen on success.
                loadingDialog.showAlertDialog(context);
                viewModel.cancelOrder(context, order_id);
                break;

            case R.id.rateBtn:
                showBottomSheet_rate();
                break;

            case R.id.rateBtnBs:
                // A zero rating is rejected before the connection is checked.
                if (rateBar.getRating() == 0) {
                    Toast.makeText(context, R.string.one_star_at_least, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!connectionDetector.isConnectingToInternet()) {
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingDialog.showAlertDialog(context);
                // The cast drops any fraction of a half-star rating, so 3.5 is sent as 3.
                viewModel.rateOrder(context, order_id, (int) rateBar.getRating(), noteEt.getText().toString());
                break;

            case R.id.hideBsBtn:
                bottomSheet_rate.dismiss();
                break;
        }
    }

    private void googleMaps() {
        // The callback runs once the map is ready, by which point updateUI has already set lat and
        // lng.
        binding.mMapView.getMapAsync(googleMap -> {
            mMap = googleMap;

            LatLng clientLocation = new LatLng(lat, lng);

            IconGenerator generator = new IconGenerator(context);
            // An empty label gives a marker that is only the drawable background.
            generator.setBackground(context.getDrawable(R.drawable.ic_marker));
            mMap.addMarker(new MarkerOptions().position(clientLocation)
                    .title(binding.clientNameTv.getText().toString())
                    .icon(BitmapDescriptorFactory.fromBitmap(generator.makeIcon(""))));

            // Centers on the order location at zoom 12.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(clientLocation).zoom(12).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            mMap.setOnMapClickListener(this);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tied to the view's destruction, because the fragment itself can outlive its view.
        binding.mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mMapView.onLowMemory();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Sends the tapped point rather than the order location, and fewer extras than the
        // tracking button does.
        Intent intent = new Intent(context, MapsTracking.class);
        intent.putExtra("lat", latLng.latitude);
        intent.putExtra("lng", latLng.longitude);
        intent.putExtra("tracking", order_status == cons.order_current_status);
        if (driver != null) {
            intent.putExtra("client_id", driver.getId());
            intent.putExtra("client_name", driver.getFullName());
        }
        startActivity(intent);
    }

    private void setBackBtnDirection() {
        SharedPreferences preferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        // Falls back to English when no language is saved. In English the back arrow is turned 180
        // degrees; other languages keep the drawable's own direction.
        String mLanguage = preferences.getString(cons.language, cons.EN);
        if (mLanguage.equals(cons.EN)) {
            binding.backBtn.setRotation(180f);
        }
    }

    private void showBottomSheet_rate() {
        bottomSheet_rate.show();
    }
}
