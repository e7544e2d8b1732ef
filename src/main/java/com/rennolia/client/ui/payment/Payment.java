/*
 * Shows a refill order's prices, lets the user choose cash, card or points payment, optionally
 * checks a coupon, and posts the order. newInstance puts the order and the place and supplier
 * overrides in static fields that every instance shares, so each call replaces what any live
 * instance reads. onCreateView creates the view models and their observers before getData asks for
 * prices. Price answers and coupon answers both reach updateUI. The coupon-validity answer sets a
 * flag that continue reads to pick the code it sends, and a posted order finishes the host
 * activity.
 */
package com.rennolia.client.ui.payment;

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

import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentPaymentBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.GeneralFuns;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.pojo.basket.BasketPricesModel;
import com.rennolia.client.pojo.coupon.JSONRefillCoupon;
import com.rennolia.client.pojo.create_order_refill.JSON_OrderRefillRoot;
import com.rennolia.client.pojo.create_order_refill.JSON_PaymentRoot;
import com.rennolia.client.ui.order_create_refill.OrderCreateViewModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Payment extends Fragment implements View.OnClickListener {

    private static final String TAG = "Payment";
    private FragmentPaymentBinding binding;
    /**
     * Starts as cash, so continue works even if no payment button was tapped; each payment button
     * overwrites it.
     */
    private int paymentType = cons.payment_cash;
    /**
     * One dialog is shared by every request: it is shown before a call and dismissed by whichever
     * observer receives the answer.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();


    private OrderCreateViewModel orderCreateViewModel;
    private PaymentViewModel viewModel;

    /**
     * Set only by newInstance. updateUI reads its express flag, getData reads its cart, the coupon
     * check reads its location and address fields, and continue writes the payment type and coupon
     * onto it before posting.
     */
    private static JSON_OrderRefillRoot item;
    private Context context;
    /**
     * When both are empty, PaymentViewModel sends its default headers; otherwise it sends these as
     * the place and supplier headers.
     */
    private static String new_place = "", new_supplier = "";
    /**
     * Written by the validity observer and reset to false whenever a new check starts.
     */
    private boolean isCouponValied = false;
    /**
     * The code sent with the last coupon check, the one continue attaches.
     */
    private String checkedCoupon = "";
    /**
     * When true, the coupon section is hidden.
     */
    boolean isCheckFast;
    private ConnectionDetector connectionDetector;

    /**
     * Only isCheckFast is stored on the new instance, in its arguments so that a recreated
     * fragment keeps it; the other arguments go into the static fields.
     */
    public static Payment newInstance(
            JSON_OrderRefillRoot item_,
            String new_place_,
            String new_supplier_,
            boolean isCheckFast) {

        Payment fragment = new Payment();
        Bundle args = new Bundle();
        args.putBoolean("isCheckFast", isCheckFast);
        fragment.setArguments(args);
        item = item_;
        new_supplier = new_supplier_;
        new_place = new_place_;

        return fragment;
    }

    public Payment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the flag is false.
        isCheckFast = getArguments() != null && getArguments().getBoolean("isCheckFast");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        binding = DataBindingUtil.bind(view);
        context = requireContext();
        connectionDetector = new ConnectionDetector(context);
        // Needs binding and context, so it has to stay after both are assigned.
        setBackBtnDirection();
        // Must run before getData, which calls into the viewModel field created here.
        viewModels();
        getData();
        binding.backBtn.setOnClickListener(this);
        binding.continueBtn.setOnClickListener(this);
        binding.cashPaymentBtn.setOnClickListener(this);
        binding.pointsPaymentBtn.setOnClickListener(this);
        binding.onlinePaymentBtn.setOnClickListener(this);
        binding.checkCouponBtn.setOnClickListener(this);
        if (isCheckFast){
            binding.contentCoupon.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Fills the price rows from either the plain price answer or a converted coupon answer. The
     * locale-US symbols keep the decimal point a dot, so 12.5 shows as "12.50".
     */
    private void updateUI(BasketPricesModel basketPricesModel) {

        DecimalFormat precision = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        DecimalFormat formatter = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        double delivery_cost , final_cost , total_price ;
        // Express orders show the express cost and express total. Others show the normal delivery
        // cost and final total, while the subtotal is the same either way.
        if (item.isExpress()){
            delivery_cost = basketPricesModel.getExpressCost();
            final_cost = basketPricesModel.getFinal_express_total();
        }else {
            delivery_cost = basketPricesModel.getDeliveryCost();
            final_cost = basketPricesModel.getFinalTotal();
        }
        total_price = basketPricesModel.getTotalPrice();
        binding.deliveryCostTv.setText(precision.format(delivery_cost));
        binding.finalTotalTv.setText(precision.format(final_cost));
        binding.totalPriceTv.setText(precision.format(total_price));

        double totalDiscount;

        try {
            // A negative discount is shown as "0". Any exception while reading or formatting hides
            // the whole discount row instead of failing the update.
            if (basketPricesModel.getTotalDiscount() >= 0) {
                totalDiscount = basketPricesModel.getTotalDiscount();
                binding.totalDiscountTv.setText(precision.format(totalDiscount));
            } else {
                binding.totalDiscountTv.setText(String.valueOf(0));
            }
            binding.linearDiscount.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            binding.linearDiscount.setVisibility(View.GONE);
        }

        double tax;
        try {
            // Tax uses one decimal, so 3.46 shows as "3.5". Negative tax shows "0", and an
            // exception hides the tax row.
            if (basketPricesModel.getTax() >= 0) {
                tax = basketPricesModel.getTax();
                binding.taxTv.setText(formatter.format(tax));
            } else {
                binding.taxTv.setText(String.valueOf(0));
            }
            binding.linearTax.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            binding.linearTax.setVisibility(View.GONE);
        }

    }

    private void viewModels() {

        orderCreateViewModel = new ViewModelProvider(this).get(OrderCreateViewModel.class);
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        // A null answer leaves the screen open so the user can press continue again.
        orderCreateViewModel.mutableLiveData_postRefillOrder.observe(getViewLifecycleOwner(), orderResponse -> {
            loadingDialog.dismiss();
            if (orderResponse != null) {
                getActivity().finish();
            }
        });

        // A failed price request publishes null, which only closes the dialog and leaves the rows
        // as they were.
        viewModel.mutableLiveData_prices.observe(getViewLifecycleOwner(), model -> {
            loadingDialog.dismiss();
            if (model != null) {
                updateUI(model);
            }
        });

        // The coupon answer's items are turned into the same price model, so the rows show the
        // prices returned by the check. A null answer leaves the previous prices.
        viewModel.mutableLiveData_checkCoupon.observe(getViewLifecycleOwner(),root -> {
            loadingDialog.dismiss();
            if (root != null) {
                updateUI(GeneralFuns.convertToBasketPricesModel(root));
            }
        });

        // PaymentViewModel sets only true or false here. A failed request sets nothing, so the
        // flag stays false from when the check started.
        viewModel.mutableLiveData_isCouponValid.observe(getViewLifecycleOwner(),isValid -> {
            isCouponValied = isValid;
        });

    }

    private void getData() {
        if (connectionDetector.isConnectingToInternet()) {
            JSON_PaymentRoot body = new JSON_PaymentRoot();
            // The price request carries only the cart items of the stored order.
            body.setCart(item.getItems());
            loadingDialog.showAlertDialog(context);
            viewModel.getRefillPrices(context, new_place, new_supplier, body);

        } else {
            // Offline, no request is made and the price rows keep their layout values.
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each payment button marks itself selected and the other two unselected, shows only
            // its own check mark and records its payment constant.
            case R.id.cashPaymentBtn:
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
                binding.checkCash.setVisibility(View.GONE);
                binding.checkOnline.setVisibility(View.VISIBLE);
                binding.checkPoint.setVisibility(View.GONE);
                paymentType = cons.payment_credit_card;
                break;

            case R.id.pointsPaymentBtn:
                binding.pointsPaymentBtn.setBackground(context.getDrawable(R.drawable.bg_payment_selected));
                binding.onlinePaymentBtn.setBackground(context.getDrawable(R.drawable.bg_payment_unselected));
                binding.cashPaymentBtn.setBackground(context.getDrawable(R.drawable.bg_payment_unselected));
                binding.checkCash.setVisibility(View.GONE);
                binding.checkOnline.setVisibility(View.GONE);
                binding.checkPoint.setVisibility(View.VISIBLE);
                paymentType = cons.payment_points;
                break;

            case R.id.checkCouponBtn:
                if (connectionDetector.isConnectingToInternet()) {
                    // An empty field shows an error on the input and sends nothing.
                    if (!binding.couponEt.getText().toString().equals("")) {
                        loadingDialog.showAlertDialog(context);
                        // Until this check answers, no code counts as valid.
                        isCouponValied = false;
                        checkedCoupon = binding.couponEt.getText().toString();
                        JSONRefillCoupon body = new JSONRefillCoupon();
                        body.setCoupon(binding.couponEt.getText().toString());
                        body.setItems(item.getItems());
                        // The stored lat and lng must be numeric strings; parseDouble throws on
                        // anything else.
                        body.setLat(Double.parseDouble(item.getLat()));
                        body.setLng(Double.parseDouble(item.getLng()));
                        body.setIs_address_book(item.isIs_address_book());
                        body.setAddress_book(item.getAddress_book());
                        viewModel.checkCoupon(context, body , new_place, new_supplier);
                    } else {
                        binding.couponEt.setError(getString(R.string.empty));
                    }
                } else {
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.continueBtn:
                // The payment buttons never set -1, so this stop only applies if paymentType holds
                // -1 by some other assignment.
                if (paymentType == -1) {
                    Toast.makeText(context, R.string.select_payment, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (connectionDetector.isConnectingToInternet()) {
                    // The choice is written onto the shared static order, so it stays on that
                    // object even if the post fails.
                    item.setPaymentType(paymentType);
                    // The code of the last check is sent only after that check succeeded, whatever
                    // the field holds now. Otherwise an empty code is sent.
                    if (isCouponValied){
                        item.setCouponCode(checkedCoupon);
                    } else {
                        item.setCouponCode("");
                    }
                    loadingDialog.showAlertDialog(context);
                    orderCreateViewModel.postRefillOrder(context, item);
                } else {
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.backBtn:
                // Leaves the screen through the host activity's back handling.
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * The language comes from the user-data preferences and defaults to English when unset. Only
     * English turns the back arrow 180 degrees; any other value keeps the drawable as drawn.
     */
    private void setBackBtnDirection() {
        //Get Language
        SharedPreferences mShared = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        String lang = mShared.getString(cons.language, cons.EN);

        //Check Language
        if (lang.equals(cons.EN)) {
            binding.backBtn.setRotation(180);
        }
    }
}
