/*
 * Turns the basket into an order: the user picks a delivery day and time slot (unless express
 * delivery is on), a location from the map or the address book, a payment method and optionally a
 * coupon, then posts the order. A location pick comes back through lat_lng or onAddressClick,
 * which reverse-geocode the point into address text and ask the server whether it is covered. That
 * answer may supply new place and supplier ids, which are then passed with the coupon check and
 * the order post. Server answers are handled by LiveData observers registered in viewModels, which
 * dismiss the shared loading dialog, redraw prices through updateUI or finish the host activity.
 * The view and its bottom sheets are built once and kept, so the chosen day, location and coupon
 * verdict survive returning to this fragment.
 */
package com.rennolia.client.ui.order_create_basket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentOrderCreateBasketBinding;
import com.rennolia.client.helper.AppConstants;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.GeneralFuns;
import com.rennolia.client.helper.GpsUtils;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.helper.dialog.ShowProductsDialog;
import com.rennolia.client.helper.listeners.LatLngListener;
import com.rennolia.client.pojo.basket.BasketPricesModel;
import com.rennolia.client.pojo.edit_delivery_location.EditDeliveryLocationBasketModel;
import com.rennolia.client.pojo.json.JSON_CheckDeliveryLocation;
import com.rennolia.client.ui.A_map.MapSelectLocation;
import com.rennolia.client.ui.A_other.OtherActivity;
import com.rennolia.client.ui.addresses.AddressBook;
import com.rennolia.client.ui.basket.Basket;
import com.rennolia.client.ui.basket.BasketViewModel;
import com.rennolia.client.ui.order_create_refill.DateAdapter;
import com.rennolia.client.ui.order_create_refill.OrderCreateViewModel;
import com.rennolia.client.ui.order_create_refill.TimeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class OrderCreateBasket extends Fragment implements View.OnClickListener, TimeAdapter.Time_EventListener, DateAdapter.Date_EventListener,
        LatLngListener, AddressBook.EventListener {

    private static final String TAG = "OrderCreateBasket";
    /**
     * Both fields are static, so every instance of this fragment shares them. address_book holds
     * the id of the chosen address book entry; a map pick leaves it as it was, and resetAddress
     * clears it.
     */
    private static String supplier_id = "", address_book = "";
    private OrderCreateViewModel orderCreateViewModel;
    private BasketViewModel basketViewModel;
    private FragmentOrderCreateBasketBinding binding;
    private Context context;
    /**
     * Built once in onCreateView with the view and reused on every later show.
     */
    private BottomSheetDialog bottomSheet_date, bottomSheet_time, bottomSheet_address;
    private DateAdapter dateAdapter;
    private TimeAdapter timeAdapter;
    private RecyclerView RVTime, RVDate;
    private View view;
    private ConnectionDetector connectionDetector;
    private ShowProductsDialog showProductsDialog;
    /**
     * selected_date and selected_time hold what was last tapped in a sheet. final_date and
     * final_time hold what the confirm buttons accepted, and only the final values are sent with
     * the order. address_str is the geocoded text, and while it is empty isEmpty blocks the order.
     */
    private String selected_time = "", selected_date = "", final_date = "", final_time = "",
           address_str = "";
    /**
     * One dialog instance is shared by every request, and each response observer dismisses it.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();
    private LinearLayoutManager linearLayoutManager_date, linearLayoutManager_time;
    /**
     * The pair (0.0, 0.0) means no location is chosen yet; the coupon check refuses to run in that
     * state.
     */
    private double lat = 0.0, lng = 0.0;
    /**
     * Starts as cash. The payment buttons overwrite it, and isEmpty rejects the value -1.
     */
    private int paymentType = cons.payment_cash;
    /**
     * is_address_book chooses which location form is sent with the coupon check and the order: the
     * address book id when true, raw lat and lng when false.
     */
    private boolean isCouponValied = false, is_address_book;
    private String checked_coupon = "";
    /**
     * These stay empty unless the coverage check answered CODE_PRICES_MAY_CHANGE; they are
     * forwarded to the coupon check and the order post.
     */
    private String new_place = "", new_supplier = "";
    /**
     * Last prices from any of the three sources (prices request, coupon check, coverage check).
     * They are cached so the express switch can redraw totals without a new request. Null until
     * the first price answer.
     */
    private BasketPricesModel basketPricesModel = null;
    private boolean isGPS;

    /**
     * Writes the id into the shared static field rather than the fragment arguments, so the last
     * call made wins for all instances.
     */
    public static OrderCreateBasket newInstance(String supplier_id_) {
        OrderCreateBasket fragment = new OrderCreateBasket();
        supplier_id = supplier_id_;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireContext();
        // Runs once, with the first view, before getData, whose responses only these observers
        // handle. They follow the fragment, not the view lifecycle: the view is kept and reused,
        // so coming back here must not replay values they have already handled.
        if (view == null) viewModels();

        // A view can have only one parent. The kept view is detached from its old container first;
        // otherwise adding it to the new one would throw.
        if (view != null) {
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
            return view;
        } else {
            view = inflater.inflate(R.layout.fragment_order_create_basket, container, false);
            // Binds the freshly inflated layout; setBackBtnDirection and every listener below rely
            // on binding, so this must come first.
            binding = DataBindingUtil.bind(view);
            connectionDetector = new ConnectionDetector(context);
            showProductsDialog = new ShowProductsDialog();
            setBackBtnDirection();

            // Each label shows the constant's name followed by its value, separated by one space.
            binding.startExpressDeliveryTv.setText(AppConstants.EXPRESS_DELIVERY_START.getName() + " " + AppConstants.EXPRESS_DELIVERY_START.getValue());
            binding.endExpressDeliveryTv.setText(AppConstants.EXPRESS_DELIVERY_END.getName() + " " + AppConstants.EXPRESS_DELIVERY_END.getValue());

            new GpsUtils(context).turnGPSOn(isGPSEnable -> {
                // remember whether GPS is on
                isGPS = isGPSEnable;
            });

            bottomSheet_date = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
            bottomSheet_time = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
            bottomSheet_address = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);

            bottomSheet_date.setContentView(R.layout.bottom_sheet_date);
            bottomSheet_time.setContentView(R.layout.bottom_sheet_time);
            bottomSheet_address.setContentView(R.layout.bottom_sheet_address);

            timeAdapter = new TimeAdapter(context, this);
            dateAdapter = new DateAdapter(context, this);

            // Both sheets lay their items out in a two-column grid.
            linearLayoutManager_date = new GridLayoutManager(context, 2);
            linearLayoutManager_time = new GridLayoutManager(context, 2);

            // The lists live inside the sheets, so they can only be found after setContentView
            // above has installed each layout.
            RVDate = bottomSheet_date.findViewById(R.id.RVDate);
            RVTime = bottomSheet_time.findViewById(R.id.RVTime);

            RVDate.setLayoutManager(linearLayoutManager_date);
            RVTime.setLayoutManager(linearLayoutManager_time);

            RVDate.setAdapter(dateAdapter);
            RVTime.setAdapter(timeAdapter);

            // Called after both adapters exist, because the days observer registered in viewModels
            // fills dateAdapter.
            getData();

            binding.checkCouponBtn.setOnClickListener(this);
            binding.backBtn.setOnClickListener(this);
            binding.basketBtn.setOnClickListener(this);

            binding.orderNowBtn.setOnClickListener(this);
            binding.deliveryDateBtn.setOnClickListener(this);
            binding.deliveryTimeBtn.setOnClickListener(this);
            binding.deliveryAddressBtn.setOnClickListener(this);
            binding.cashPaymentBtn.setOnClickListener(this);
            binding.pointsPaymentBtn.setOnClickListener(this);
            binding.onlinePaymentBtn.setOnClickListener(this);

            // The sheet buttons share this fragment's onClick with the main screen buttons, so
            // their ids must not clash.
            bottomSheet_date.findViewById(R.id.confDateBtn).setOnClickListener(this);
            bottomSheet_time.findViewById(R.id.confTimeBtn).setOnClickListener(this);
            bottomSheet_date.findViewById(R.id.closeSheetBtn_date).setOnClickListener(this);
            bottomSheet_time.findViewById(R.id.closeSheetBtn_time).setOnClickListener(this);

            bottomSheet_address.findViewById(R.id.mapBtn).setOnClickListener(this);
            bottomSheet_address.findViewById(R.id.addressBookBtn).setOnClickListener(this);
            bottomSheet_address.findViewById(R.id.closeSheetBtn_address).setOnClickListener(this);

            // Express mode hides the date, time and coupon rows and shows the express window
            // labels. Both branches redraw from the cached prices so the delivery cost and total
            // switch between the express and standard figures.
            binding.switchExpressDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        binding.startExpressDeliveryTv.setVisibility(View.VISIBLE);
                        binding.endExpressDeliveryTv.setVisibility(View.VISIBLE);

                        binding.layoutDate.setVisibility(View.GONE);
                        binding.layoutTime.setVisibility(View.GONE);
                        binding.contentCoupon.setVisibility(View.GONE);

                        if(basketPricesModel != null)
                            updateUI(basketPricesModel);
                    } else {
                        binding.startExpressDeliveryTv.setVisibility(View.GONE);
                        binding.endExpressDeliveryTv.setVisibility(View.GONE);

                        binding.layoutDate.setVisibility(View.VISIBLE);
                        binding.layoutTime.setVisibility(View.VISIBLE);
                        binding.contentCoupon.setVisibility(View.VISIBLE);

                        if(basketPricesModel != null)
                            updateUI(basketPricesModel);
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showBottomSheet_date() {
        bottomSheet_date.show();
    }

    private void showBottomSheet_time() {
        bottomSheet_time.show();
    }

    private void showBottomSheet_address() {
        bottomSheet_address.show();
    }

    @Override
    public void onClick(View view) {
        // Every clickable view on the screen and in the three sheets is routed through this switch
        // by id.
        switch (view.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
            case R.id.basketBtn:
                OtherActivity.switch_fragment_back(new Basket());
                break;
            // The coupon check needs non-empty text, a chosen location and a connection. Each
            // guard returns before the loader is shown.
            case R.id.checkCouponBtn:
                if (binding.couponEt.getText().toString().equals("")) {
                    binding.couponEt.setError(getString(R.string.empty));
                    return;
                }
                if (lat == 0.0 && lng == 0.0) {
                    Toast.makeText(context, R.string.select_your_location, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!connectionDetector.isConnectingToInternet()) {
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    return;
                }

                loadingDialog.showAlertDialog(context);
                // Until this check answers, no code counts as valid.
                isCouponValied = false;
                // The code is saved as sent, so later edits to the field do not change the code an
                // order will carry.
                checked_coupon = binding.couponEt.getText().toString();
                HashMap<String, Object> parameters = new HashMap<>();
                parameters.put("coupon", binding.couponEt.getText().toString());
                // The same location form as the order is sent, so the coupon is judged for the
                // location the order will use.
                parameters.put("is_address_book", is_address_book);
                Log.d(TAG, "is_address_book: " + is_address_book);
                if (!is_address_book) {
                    parameters.put("lat", lat);
                    parameters.put("lng", lng);
                } else
                    parameters.put("address_book", address_book);

                // The answer arrives in two observers: mutableLiveData_checkCoupon redraws the
                // prices, and mutableLiveData_isCouponValid sets the flag.
                basketViewModel.checkCoupon(context, new_place, new_supplier, parameters);
                break;
            case R.id.deliveryDateBtn:
                // The day sheet opens only once the days list has arrived.
                if (dateAdapter.getItemCount() == 0) {
                    Toast.makeText(context, R.string.wait_to_load, Toast.LENGTH_SHORT).show();
                    return;
                }
                showBottomSheet_date();
                break;
            case R.id.deliveryTimeBtn:
                // Time slots depend on the day and are fetched in onEvent_date. A tapped but
                // unconfirmed day is enough here, because the check uses selected_date.
                if (selected_date.equals("")) {
                    Toast.makeText(context, R.string.select_delivery_day, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (timeAdapter.getItemCount() == 0) {
                    Toast.makeText(context, R.string.wait_to_load, Toast.LENGTH_SHORT).show();
                    return;
                }
                showBottomSheet_time();
                break;
            case R.id.deliveryAddressBtn:
                showBottomSheet_address();
                break;
            case R.id.addressBookBtn:
                // The coupon text is cleared before a new location is chosen, since a new location
                // needs a new check.
                binding.couponEt.setText("");
                bottomSheet_address.dismiss();
                OtherActivity.switch_fragment_back(AddressBook.newInstance(this));
                break;
            case R.id.mapBtn:
                binding.couponEt.setText("");
                bottomSheet_address.dismiss();
                // The map screen reports back through this static listener, which calls lat_lng
                // with the picked point.
                MapSelectLocation.setLatLngListener(this);
                startActivity(new Intent(context, MapSelectLocation.class));
                break;
            case R.id.confDateBtn:
                // Confirm does nothing until a day has been tapped.
                if (selected_date.length() == 0)
                    return;
                final_date = selected_date;
                binding.dateTv.setText(final_date);
                bottomSheet_date.dismiss();
                break;
            case R.id.confTimeBtn:
                if (selected_time.length() == 0)
                    return;
                final_time = selected_time;
                binding.timeTv.setText(final_time);
                bottomSheet_time.dismiss();
                break;
            case R.id.orderNowBtn:
                if (!connectionDetector.isConnectingToInternet()) {
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    return;
                }
                // isEmpty shows its own message for the first missing field.
                if (isEmpty()) {
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                // The code of the last check is sent only if the server marked it valid, whatever
                // the field holds now. Otherwise an empty code is sent.
                if (isCouponValied)
                    params.put("couponCode", checked_coupon);
                else
                    params.put("couponCode", "");
                params.put("PaymentType", paymentType);
                // Express orders leave out dt_date and dt_time; isEmpty skips those two checks in
                // express mode for the same reason.
                if(!binding.switchExpressDelivery.isChecked()) {
                    params.put("dt_date", final_date);
                    params.put("dt_time", final_time);
                }
                params.put("address", address_str);
                params.put("isExpress",binding.switchExpressDelivery.isChecked());
                params.put("is_address_book", is_address_book);
                // Exactly one location form is sent: raw coordinates for a map pick, or the
                // address book id. The choice follows the last address the user picked.
                if (!is_address_book) {
                    params.put("lat", lat);
                    params.put("lng", lng);
                } else
                    params.put("address_book", address_book);

                loadingDialog.showAlertDialog(context);
                // The answer goes to the mutableLiveData_postOrderBasket observer, which closes
                // the activity on success.
                orderCreateViewModel.postBasketOrder(context, params, new_place, new_supplier);
                break;

            case R.id.closeSheetBtn_date:
                bottomSheet_date.dismiss();
                break;
            case R.id.closeSheetBtn_time:
                bottomSheet_time.dismiss();
                break;
            case R.id.closeSheetBtn_address:
                bottomSheet_address.dismiss();
                break;

            case R.id.cashPaymentBtn:
                // Each payment button highlights itself, clears the other two, shows only its own
                // check mark and sets paymentType.
                binding.cashPaymentBtn.setBackground(context.getDrawable(R.drawable.bg_payment_selected));
                binding.pointsPaymentBtn.setBackground(context.getDrawable(R.drawable.bg_payment_unselected));
                binding.onlinePaymentBtn.setBackground(context.getDrawable(R.drawable.bg_payment_unselected));

                binding.checkCash.setVisibility(View.VISIBLE);
                binding.checkOnline.setVisibility(View.GONE);
                binding.checkPoint.setVisibility(View.GONE);

                paymentType = cons.payment_cash;
                break;
            case R.id.onlinePaymentBtn:
                binding.onlinePaymentBtn.setBackground(context.getDrawable(R.drawable.bg_payment_selected));
                binding.cashPaymentBtn.setBackground(context.getDrawable(R.drawable.bg_payment_unselected));
                binding.pointsPaymentBtn.setBackground(context.getDrawable(R.drawable.bg_payment_unselected));

                binding.checkOnline.setVisibility(View.VISIBLE);
                binding.checkCash.setVisibility(View.GONE);
                binding.checkPoint.setVisibility(View.GONE);

                paymentType = cons.payment_credit_card;
                break;
            case R.id.pointsPaymentBtn:
                binding.pointsPaymentBtn.setBackground(context.getDrawable(R.drawable.bg_payment_selected));
                binding.onlinePaymentBtn.setBackground(context.getDrawable(R.drawable.bg_payment_unselected));
                binding.cashPaymentBtn.setBackground(context.getDrawable(R.drawable.bg_payment_unselected));

                binding.checkPoint.setVisibility(View.VISIBLE);
                binding.checkCash.setVisibility(View.GONE);
                binding.checkOnline.setVisibility(View.GONE);

                paymentType = cons.payment_points;
                break;
        }
    }

    private void viewModels() {
        // Scoped to this fragment, so the view models and their LiveData live as long as the
        // fragment, not just its view.
        basketViewModel = new ViewModelProvider(this).get(BasketViewModel.class);
        orderCreateViewModel = new ViewModelProvider(this).get(OrderCreateViewModel.class);

        // Any non-null response counts as success and finishes the host activity. A null response
        // only dismisses the loader, so the user can try again.
        orderCreateViewModel.mutableLiveData_postOrderBasket.observe(this, orderResponse -> {
            loadingDialog.dismiss();
            if (orderResponse != null)
                getActivity().finish();
        });

        // A non-null answer is turned into a prices model, cached and drawn. A null answer leaves
        // the old prices on screen.
        basketViewModel.mutableLiveData_checkCoupon.observe(this, root -> {
            loadingDialog.dismiss();
            if (root != null) {
                BasketPricesModel model = GeneralFuns.convertToBasketPricesModel(root);
                basketPricesModel = model;
                updateUI(model);
            }

        });

        // Tracks the server's verdict on the last coupon check. The order reads this flag to
        // decide whether to send the checked code.
        basketViewModel.mutableLiveData_isCouponValid.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isValid) {
                isCouponValied = isValid;
            }
        });

        // getData shows the loader once for two requests (days and prices), so whichever answer
        // arrives first dismisses it.
        orderCreateViewModel.mutableLiveData_Days.observe(this, list -> {
            loadingDialog.dismiss();
            if (list != null)
                dateAdapter.setList(list);
        });

        orderCreateViewModel.mutableLiveData_Times.observe(this, list -> {
            loadingDialog.dismiss();
            if (list != null)
                timeAdapter.setList(list);
        });

        // Prices come from getData at start and again after a coverage check answers 200.
        basketViewModel.mutableLiveData_prices.observe(this, model -> {
            loadingDialog.dismiss();
            if (model != null) {
                basketPricesModel = model;
                updateUI(model);
            }

        });

        orderCreateViewModel.mutableLiveData_checkAddressCovered_basket.observe(this, checkDeliveryLocationRoot -> {
            // A new location needs its coupon checked again.
            isCouponValied = false;
            if (checkDeliveryLocationRoot != null) {
                // Any code other than 200 and CODE_PRICES_MAY_CHANGE is handed to CheckStatusCode
                // to report.
                if (checkDeliveryLocationRoot.getCode() != 200 && checkDeliveryLocationRoot.getCode() != cons.CODE_PRICES_MAY_CHANGE)
                    new CheckStatusCode().checkCode(context, checkDeliveryLocationRoot.getCode(), checkDeliveryLocationRoot.getMessage());
                else {
                    // When prices may change, the dialog shows the affected products. The new
                    // place and supplier ids are kept for later requests, and the totals are
                    // redrawn from the returned items.
                    if (checkDeliveryLocationRoot.getCode() == cons.CODE_PRICES_MAY_CHANGE) {
                        EditDeliveryLocationBasketModel editDeliveryLocationBasketModel = checkDeliveryLocationRoot.getItems();
                        showProductsDialog.showDialog(context, checkDeliveryLocationRoot.getMessage(), null, editDeliveryLocationBasketModel);
                        new_place = editDeliveryLocationBasketModel.getNewPlaceId();
                        new_supplier = editDeliveryLocationBasketModel.getNewSupplierId();

                        BasketPricesModel model = GeneralFuns.convertToBasketPricesModel(editDeliveryLocationBasketModel);
                        basketPricesModel = model;
                        updateUI(model);
                    } else if (checkDeliveryLocationRoot.getCode() == 200) {
                        new_place = "";
                        new_supplier = "";
                        basketViewModel.getBasketPrices(context);
                    }
                }
            } else
                resetAddress();
        });
    }

    /**
     * Without a connection nothing is requested, and the date sheet keeps refusing to open until
     * days load.
     */
    private void getData() {
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.showAlertDialog(context);
        orderCreateViewModel.getDays(context);
        basketViewModel.getBasketPrices(context);
    }

    /**
     * Express mode shows the express cost and express total, other modes the standard ones;
     * discount, subtotal and tax are the same in both. Locale.US keeps a dot as the decimal mark,
     * so 12.5 is shown as "12.50".
     */
    private void updateUI(BasketPricesModel model) {
        if (binding.switchExpressDelivery.isChecked()) {
            binding.deliveryCostTv.setText(String.format(Locale.US, "%.2f", model.getExpressCost()));
            binding.finalTotalTv.setText(String.format(Locale.US, "%.2f", model.getFinal_express_total()));
        } else {
            binding.deliveryCostTv.setText(String.format(Locale.US, "%.2f", model.getDeliveryCost()));
            binding.finalTotalTv.setText(String.format(Locale.US, "%.2f", model.getFinalTotal()));
        }
        binding.totalDiscountTv.setText(String.format(Locale.US, "%.2f", model.getTotalDiscount()));
        binding.totalPriceTv.setText(String.format(Locale.US, "%.2f", model.getTotalPrice()));
        binding.taxTv.setText(String.format(Locale.US, "%.2f", model.getTax()));

        // The discount row shows only for a positive discount: 0.0 hides it, 3.5 shows it. Any
        // exception while reading the value also hides it.
        try {
            if (model.getTotalDiscount() <= 0)
                binding.linearDiscount.setVisibility(View.GONE);
            else
                binding.linearDiscount.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            binding.linearDiscount.setVisibility(View.GONE);
        }

        // The tax row follows the same rule as the discount row: shown only above zero.
        try {
            if (model.getTax() <= 0)
                binding.linearTax.setVisibility(View.GONE);
            else
                binding.linearTax.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            binding.linearTax.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in order, and the first that fails shows its message and returns true. With
     * express on, the date and time checks are skipped, so an express order with no address
     * reports select_your_location.
     */
    private boolean isEmpty() {
        if (final_date.isEmpty() && !binding.switchExpressDelivery.isChecked()) {
            Toast.makeText(context, R.string.select_order_date, Toast.LENGTH_SHORT).show();
            return true;
        } else if (final_time.isEmpty() && !binding.switchExpressDelivery.isChecked()) {
            Toast.makeText(context, R.string.select_order_time, Toast.LENGTH_SHORT).show();
            return true;
        } else if (address_str.isEmpty()) {
            Toast.makeText(context, R.string.select_your_location, Toast.LENGTH_SHORT).show();
            return true;
        } else if (paymentType == -1) {
            Toast.makeText(context, R.string.choose_payment_method, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Puts the location and its address text back to the (0.0, 0.0) "not selected" state and drops
     * any coupon tied to the old location.
     */
    private void resetAddress() {
        lat = 0.0;
        lng = 0.0;
        // With address_book cleared as well, a later coupon check or order sends an empty entry id
        // if is_address_book is still true.
        address_book = "";
        address_str = "";
        binding.addressTv.setText("");
        binding.couponEt.setText("");
    }

    @Override
    public void onEvent_date(String date) {
        // Another day drops the time slot picked for the previous one.
        if (!date.equals(selected_date)) {
            selected_time = "";
            final_time = "";
            binding.timeTv.setText("");
        }
        // The day is stored before the connection check, so it stays selected even when offline;
        // only the time request is skipped.
        selected_date = date;
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        // The slots arrive in the mutableLiveData_Times observer, which fills timeAdapter.
        orderCreateViewModel.getTimes(context, date);
    }

    @Override
    public void onEvent_time(String time) {
        // A tapped slot takes effect only when confTimeBtn copies it into final_time.
        selected_time = time;
    }

    @Override
    public void lat_lng(double lat, double lng) {
        // The coupon field is cleared and the location fields set first. Geocoding then fills
        // address_str, and only after that is the connection checked for the coverage request.
        binding.couponEt.setText("");
        is_address_book = false;
        this.lat = lat;
        this.lng = lng;
        getAddressFromLocation();
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        JSON_CheckDeliveryLocation jsonCheckDeliveryLocation = new JSON_CheckDeliveryLocation();
        jsonCheckDeliveryLocation.setLat(lat);
        jsonCheckDeliveryLocation.setLng(lng);
        jsonCheckDeliveryLocation.setIs_address_book(false);
        jsonCheckDeliveryLocation.setItems(null);
        // The current express state is sent with the coverage request.
        jsonCheckDeliveryLocation.setExpress(binding.switchExpressDelivery.isChecked());

        // The answer lands in the mutableLiveData_checkAddressCovered observer; a null answer
        // resets the location there.
        orderCreateViewModel.checkAddressCovered(context, jsonCheckDeliveryLocation);
    }

    @Override
    public void onAddressClick(String address_id, double lat, double lng) {
        binding.couponEt.setText("");
        is_address_book = true;
        address_book = address_id;
        this.lat = lat;
        this.lng = lng;
        // The address text is geocoded from the entry's coordinates, not taken from the entry
        // itself.
        getAddressFromLocation();
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        JSON_CheckDeliveryLocation jsonCheckDeliveryLocation = new JSON_CheckDeliveryLocation();
        jsonCheckDeliveryLocation.setLat(lat);
        jsonCheckDeliveryLocation.setLng(lng);
        jsonCheckDeliveryLocation.setIs_address_book(true);
        jsonCheckDeliveryLocation.setAddress_book(address_id);
        jsonCheckDeliveryLocation.setItems(null);
        jsonCheckDeliveryLocation.setExpress(binding.switchExpressDelivery.isChecked());

        orderCreateViewModel.checkAddressCovered(context, jsonCheckDeliveryLocation);
    }

    /**
     * Takes the first geocoder result and shows "city,address line", or only the address line when
     * there is no locality. For example, locality "Springfield" with line "12 Main St" gives
     * "Springfield,12 Main St". An empty or failed lookup throws inside the try block, which
     * clears the address text and shows a message.
     */
    private void getAddressFromLocation() {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            String address = addresses.get(0).getAddressLine(0); //0 to obtain first possible address
            String city = addresses.get(0).getLocality(); //0 to obtain first possible address
            String state = addresses.get(0).getAdminArea(); //0 to obtain first possible address
            String country = addresses.get(0).getCountryName(); //0 to obtain first possible address
            String postalCode = addresses.get(0).getPostalCode(); //0 to obtain first possible address
            String featureName = addresses.get(0).getFeatureName(); //0 to obtain first possible address

            if (city != null) {
                address_str = city + "," + address;
            } else
                address_str = address;
            binding.addressTv.setText(address_str);

        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.we_could_not_detect_your_location), Toast.LENGTH_LONG).show();
            address_str = "";
            binding.addressTv.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A positive result for the GPS request marks GPS as on, alongside the callback set in
        // onCreateView.
        if (resultCode == Activity.RESULT_OK && requestCode == cons.GPS_REQUEST) {
            isGPS = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * English is assumed when no language is stored. In English, the back button and the three row
     * arrows are rotated 180 degrees; other languages keep their layout orientation.
     */
    private void setBackBtnDirection() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        if (sharedPreferences.getString(cons.language, cons.EN).equals(cons.EN)) {
            binding.backBtn.setRotation(180);
            binding.deliveryDateBtn.setRotation(180);
            binding.deliveryTimeBtn.setRotation(180);
            binding.deliveryAddressBtn.setRotation(180);
        }
    }
}
