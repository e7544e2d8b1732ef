/*
 * Shows the user's basket: a product list drawn by BasketProductAdapter and a block of totals
 * (price, discount, tax, delivery and final) filled from BasketViewModel results. onCreateView
 * wires five LiveData observers and then requests the products. Quantity changes, item deletes and
 * clearing the basket each go to the view model, and each result leads to a fresh price request or
 * a return to the previous screen. The adapter reports back through EventListener. changeNum
 * disables Continue at once, and the later updateQty result enables it again. Each network action
 * first checks the connection and stops with a toast when offline.
 */
package com.rennolia.client.ui.basket;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentBasketBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.pojo.basket.BasketPricesModel;
import com.rennolia.client.pojo.basket.BasketProductsModel;
import com.rennolia.client.pojo.general.GeneralRoot;
import com.rennolia.client.ui.A_other.OtherActivity;
import com.rennolia.client.ui.order_create_basket.OrderCreateBasket;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Basket extends Fragment implements View.OnClickListener, BasketProductAdapter.EventListener {
    private static final String TAG = "Basket";
    private BasketViewModel viewModel;
    private FragmentBasketBinding binding;
    private Context context;
    private ConnectionDetector connectionDetector;
    /**
     * One dialog is shared by the load, delete and clear actions, and each of their observers
     * dismisses it.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Cart id of the item whose delete is in progress. It is set before the request so the delete
     * observer knows which row to drop.
     */
    String deleted_cart_id;
    /**
     * Id of the first result group in the products response. It stays empty until that response
     * arrives and is passed on when Continue is pressed.
     */
    private String supplier_id = "";


    public Basket() { }

    public static Basket newInstance(String param1, String param2) {
        return new Basket();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_basket, container, false);
        binding = DataBindingUtil.bind(view);
        context = requireContext();
        connectionDetector = new ConnectionDetector(context);

        setBackBtnDirection();

        // Vertical scrolling is turned off for the list itself, so the list does not take scroll
        // gestures.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        BasketProductAdapter adapter = new BasketProductAdapter(context, this);

        binding.RV.setLayoutManager(linearLayoutManager);
        binding.RV.setAdapter(adapter);

        // The view model is scoped to the fragment, so it and its LiveData live as long as the
        // fragment. The observers below use the view lifecycle instead.
        viewModel = new ViewModelProvider(this).get(BasketViewModel.class);

        viewModel.mutableLiveData_basketModel.observe(getViewLifecycleOwner(), new Observer<BasketProductsModel>() {
            @Override
            public void onChanged(BasketProductsModel basketProductsModel) {
                // The dialog is dismissed first, so it closes even when the result is null.
                loadingDialog.dismiss();

                if (basketProductsModel != null) {
                    // Only the first element of results is read. An empty results list or a
                    // missing product list lands in the catch and shows the same no-products toast
                    // as an empty product list.
                    try {
                        // supplier_id is set before the product check, so Continue still carries
                        // it when the group has no products.
                        supplier_id = basketProductsModel.getResults().get(0).getId();
                        if (basketProductsModel.getResults().get(0).getProducts().size() > 0) {
                            adapter.setList(basketProductsModel.getResults().get(0).getProducts());
                        }
                        else Toast.makeText(context, R.string.no_products, Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e){
                        Toast.makeText(context, R.string.no_products, Toast.LENGTH_SHORT).show();

                    }
                    // Totals are shown even when the product list could not be read.
                    updateUI(basketProductsModel);
                }
            }
        });

        viewModel.mutableLiveData_clearBasket.observe(getViewLifecycleOwner(), new Observer<GeneralRoot>() {
            @Override
            public void onChanged(GeneralRoot root) {
                loadingDialog.dismiss();

                if (root != null) {
                    // On success every total is reset to 0 before the screen is left.
                    adapter.clearList();
                    binding.finalTotalTv.setText(String.valueOf(0));
                    binding.totalDiscountTv.setText(String.valueOf(0));
                    binding.totalPriceTv.setText(String.valueOf(0));
                    binding.deliveryCostTv.setText(String.valueOf(0));
                    getActivity().onBackPressed();
                }
            }
        });

        viewModel.mutableLiveData_updateQty.observe(getViewLifecycleOwner(), new Observer<GeneralRoot>() {
            @Override
            public void onChanged(GeneralRoot generalRoot) {
                // Continue is enabled again on any result, including null, which undoes changeNum.
                binding.continueBtn.setEnabled(true);

                if (generalRoot != null) {
                    if (!connectionDetector.isConnectingToInternet()) {
                        Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A quantity change alters the totals, so prices are reloaded. Their result
                    // reaches the prices observer.
                    viewModel.getBasketPrices(context);
                }
            }
        });

        viewModel.mutableLiveData_prices.observe(getViewLifecycleOwner(), new Observer<BasketPricesModel>() {
            @Override
            public void onChanged(BasketPricesModel basketPricesModel) {
                if (basketPricesModel != null)
                    updateUI(basketPricesModel);

            }
        });

        viewModel.mutableLiveData_deleteItem.observe(getViewLifecycleOwner(), new Observer<GeneralRoot>() {
            @Override
            public void onChanged(GeneralRoot root) {
                loadingDialog.dismiss();
                if (root != null) {
                    // Uses the cart id stored by deleteItem. Removing the last row closes the
                    // screen, and otherwise the prices are refreshed.
                    adapter.removeItem(deleted_cart_id);
                    if (adapter.getItemCount() == 0)getActivity().onBackPressed();
                    else viewModel.getBasketPrices(context);
                }
            }
        });
        getData();

        binding.backBtn.setOnClickListener(this);
        binding.deleteBtn.setOnClickListener(this);
        binding.continueBtn.setOnClickListener(this);


        return view;
    }

    /**
     * When offline, no dialog is shown and no request is made.
     */
    private void getData() {
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.showAlertDialog(context);
        viewModel.getBasketProducts(context);
    }

    /**
     * Writes the totals from a prices response. Locale.US symbols keep a dot as the decimal mark
     * on any device locale. df gives two places (12.5 becomes 12.50), and df2 gives one place for
     * tax (14 becomes 14.0).
     */
    private void updateUI(BasketPricesModel basketPricesModel) {

        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        DecimalFormat df2 = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));


        double total_deliveryCost = basketPricesModel.getDeliveryCost();
        double total_priceTxt = basketPricesModel.getTotalPrice();
        double total_finalTotal = basketPricesModel.getFinalTotal();

        binding.deliveryCostTv.setText(df.format(total_deliveryCost));
        binding.totalPriceTv.setText(df.format(total_priceTxt));
        binding.finalTotalTv.setText(df.format(total_finalTotal));

        try {
            // A discount above zero is shown formatted. Zero or less shows a plain 0 rather than
            // 0.00, and the row stays visible. If reading the discount throws, the row is hidden.
            if (basketPricesModel.getTotalDiscount() > 0) {
                double total_discountTxt = basketPricesModel.getTotalDiscount();
                binding.totalDiscountTv.setText(df.format(total_discountTxt));
                binding.linearDiscount.setVisibility(View.VISIBLE);
            } else
                {
                binding.totalDiscountTv.setText(String.valueOf(0));
                binding.linearDiscount.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            binding.linearDiscount.setVisibility(View.GONE);
        }

        try {
            // Tax follows the same rule with one decimal place, and an exception while reading it
            // hides the tax row.
            if (basketPricesModel.getTax() > 0) {
                double tax = basketPricesModel.getTax();
                binding.taxTv.setText(df2.format(tax));
                binding.linearTax.setVisibility(View.VISIBLE);
            }
            else {
                binding.taxTv.setText(String.valueOf(0));
                binding.linearTax.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            binding.linearTax.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the same layout as the prices overload, fed from the products response so the totals
     * appear with the first load.
     */
    private void updateUI(BasketProductsModel basketProductsModel) {

        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        DecimalFormat df2 = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

        double total_deliveryCost = basketProductsModel.getDeliveryCost();
        double total_priceTxt = basketProductsModel.getTotalPrice();
        double total_finalTotal = basketProductsModel.getFinalTotal();

        binding.deliveryCostTv.setText(df.format(total_deliveryCost));
        binding.totalPriceTv.setText(df.format(total_priceTxt));
        binding.finalTotalTv.setText(df.format(total_finalTotal));

        try {
            if (basketProductsModel.getTotalDiscount() > 0) {
                double total_discountTxt = basketProductsModel.getTotalDiscount();
                binding.totalDiscountTv.setText(df.format(total_discountTxt));
                binding.linearDiscount.setVisibility(View.VISIBLE);
            } else {
                binding.totalDiscountTv.setText(String.valueOf(0));
                binding.linearDiscount.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            binding.linearDiscount.setVisibility(View.GONE);
        }

        try {
            if (basketProductsModel.getTax() > 0) {
                double tax = basketProductsModel.getTax();
                binding.taxTv.setText(df2.format(tax));
                binding.linearTax.setVisibility(View.VISIBLE);

            }
            else {
                binding.taxTv.setText(String.valueOf(0));
                binding.linearTax.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            binding.linearTax.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backBtn) {
            getActivity().onBackPressed();
        } else if (id == R.id.continueBtn) {

            // Opens order creation for supplier_id. Before the products response arrives this is
            // the empty string.
            OtherActivity.switch_fragment_back(OrderCreateBasket.newInstance(supplier_id));
        } else if (id == R.id.deleteBtn) {
            if (!connectionDetector.isConnectingToInternet()) {
                Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                return;
            }
            loadingDialog.showAlertDialog(context);
            // The dialog stays up until the clear observer dismisses it.
            viewModel.clearBasket(context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void updateCount(int count, String cart_id) {
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, "updating: "+cart_id);
        viewModel.updateCount(context, cart_id, count);
    }

    @Override
    public void deleteItem(String cart_id) {
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.showAlertDialog(context);
        // Stored before the request so the delete observer can remove the matching row.
        this.deleted_cart_id = cart_id;
        viewModel.deleteBasketItem(context, cart_id);

    }

    @Override
    public void changeNum() {
        binding.continueBtn.setEnabled(false);

    }

    private void setBackBtnDirection() {
        // The language is read from the user-data preferences and defaults to cons.EN. For cons.EN
        // the back arrow is turned 180 degrees, and any other value leaves it as drawn.
        String lang = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE).getString(cons.language, cons.EN);
        if (lang.equals(cons.EN))
            binding.backBtn.setRotation(180f);
    }

}
