/*
 * Builds a refill order step by step and hands it to the payment screen. The view model supplies
 * delivery days, time slots and refill products through LiveData observers that fill the adapters.
 * Focusing a day asks for that day's slots, and choosing a place on the map or in the address book
 * reverse geocodes it and asks the server whether it is covered. Picks made inside the bottom
 * sheets stay tentative in selected_date and selected_time until a confirm button copies them to
 * final_date and final_time. The continue button validates these fields with isEmpty and packs
 * products, address, coordinates and delivery choice into one JSON_OrderRefillRoot.
 */
package com.rennolia.client.ui.order_create_refill;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentOrderCreateRefillBinding;
import com.rennolia.client.helper.AppConstants;
import com.rennolia.client.helper.CheckStatusCode;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.helper.dialog.ShowProductsDialog;
import com.rennolia.client.helper.listeners.LatLngListener;
import com.rennolia.client.pojo.create_order_refill.JSON_OrderRefillRoot;
import com.rennolia.client.pojo.create_order_refill.JSON_ProductModel;
import com.rennolia.client.pojo.home.ProductModel;
import com.rennolia.client.pojo.json.JSON_CheckDeliveryLocation;
import com.rennolia.client.ui.A_map.MapSelectLocation;
import com.rennolia.client.ui.A_other.OtherActivity;
import com.rennolia.client.ui.addresses.AddressBook;
import com.rennolia.client.ui.basket.Basket;
import com.rennolia.client.ui.payment.Payment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own listener for clicks, both sheet adapters, the products adapter, the map result
 * and the address book, so every callback writes into the same fields declared here.
 */
public class OrderCreateRefill extends Fragment implements View.OnClickListener, TimeAdapter.Time_EventListener, DateAdapter.Date_EventListener, RefillProductsAdapter.EventListener, LatLngListener, AddressBook.EventListener {

    private static final String TAG = "OrderCreateRefill";
    private FragmentOrderCreateRefillBinding binding;
    private OrderCreateViewModel viewModel;
    private View view;
    private Context context;
    private ConnectionDetector connectionDetector;
    private BottomSheetDialog bottomSheet_date, bottomSheet_time, bottomSheet_address;
    private TimeAdapter timeAdapter;
    private DateAdapter dateAdapter;
    private RecyclerView RVTime, RVDate;
    private RefillProductsAdapter refillProductsAdapter;
    private SelectedProductsAdapter selectedProductsAdapter;
    private LinearLayoutManager linearLayoutManager_time, linearLayoutManager_date, linearLayoutManager_refillProducts, linearLayoutManager_selectedProducts;
    /**
     * Tentative picks from the sheets; the empty string means none. Only the confirm buttons copy
     * them into final_date and final_time.
     */
    private String selected_time = "";
    private String selected_date = "";
    private LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Neither value changes in this class, so products are requested once, with page 0 and limit
     * 50.
     */
    private int page = 0, limit = 50;
    /**
     * selectedProductsItems holds the same ProductModel objects found in productItems, so a
     * selection flag set on one is seen through the other; contains and remove rely on
     * ProductModel's equals.
     */
    private ArrayList<ProductModel> productItems, selectedProductsItems;
    /**
     * address_str must be non-empty to continue; geocoding fills it, and resetAddress or a failed
     * lookup clears it.
     */
    private String address_str = "", final_date = "", final_time = "";
    /**
     * Set on the first resume; see onResume for how it decides whether to keep the selected
     * products.
     */
    private boolean isRefresh = false;
    private boolean is_address_book = false;
    private ShowProductsDialog showProductsDialog;
    /**
     * Empty unless the coverage check answered CODE_PRICES_MAY_CHANGE; both go to Payment with the
     * order.
     */
    private String new_place = "";
    private String new_supplier = "";
    /**
     * Product id from the arguments that is marked as selected when the products arrive.
     */
    private String productSelected = "";

    /**
     * Both parameters are ignored and no arguments are set.
     */
    public static OrderCreateRefill newInstance(String param1, String param2) {
        return new OrderCreateRefill();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every call, even when the kept view is returned below; it only takes effect when
        // the products observer runs.
        if (getArguments() != null) {
            productSelected = getArguments().getString("_id", "");
        }

        // Runs once, with the first view. The observers follow the fragment, not the view
        // lifecycle: the view is kept and reused, so coming back here must not replay values they
        // have already handled.
        if (view == null) viewModels();
        // reuse the already inflated view
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
        // Reached only on the first call; everything below is built once and kept with the view.
        view = inflater.inflate(R.layout.fragment_order_create_refill, container, false);
        context = requireContext();
        binding = DataBindingUtil.bind(view);
        connectionDetector = new ConnectionDetector(context);
        showProductsDialog = new ShowProductsDialog();

        setBackBtnDirection();

        binding.startExpressDeliveryTv.setText(getString(R.string.express_start_name) + " " + AppConstants.EXPRESS_DELIVERY_START.getValue());
        binding.endExpressDeliveryTv.setText(getString(R.string.express_end_name) + " " + AppConstants.EXPRESS_DELIVERY_END.getValue());

        bottomSheet_date = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        bottomSheet_time = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        bottomSheet_address = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        bottomSheet_date.setContentView(R.layout.bottom_sheet_date);
        bottomSheet_time.setContentView(R.layout.bottom_sheet_time);
        bottomSheet_address.setContentView(R.layout.bottom_sheet_address);

        selectedProductsItems = new ArrayList<>();

        timeAdapter = new TimeAdapter(context, this);
        dateAdapter = new DateAdapter(context, this);
        refillProductsAdapter = new RefillProductsAdapter(context, this);
        selectedProductsAdapter = new SelectedProductsAdapter(context);

        // Despite their names, the date and time managers are two-column grids.
        linearLayoutManager_date = new GridLayoutManager(context, 2);
        linearLayoutManager_time = new GridLayoutManager(context, 2);
        linearLayoutManager_refillProducts = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Vertical scrolling is turned off, so this list never scrolls on its own.
        linearLayoutManager_selectedProducts = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The recycler views live in the sheets' layouts, so they can only be found after
        // setContentView above.
        RVDate = bottomSheet_date.findViewById(R.id.RVDate);
        RVTime = bottomSheet_time.findViewById(R.id.RVTime);


        RVDate.setLayoutManager(linearLayoutManager_date);
        RVTime.setLayoutManager(linearLayoutManager_time);
        RVDate.setAdapter(dateAdapter);
        RVTime.setAdapter(timeAdapter);

        binding.RVRefillProducts.setLayoutManager(linearLayoutManager_refillProducts);
        binding.RVSelectedProducts.setLayoutManager(linearLayoutManager_selectedProducts);
        binding.RVRefillProducts.setAdapter(refillProductsAdapter);
        binding.RVSelectedProducts.setAdapter(selectedProductsAdapter);


        // Runs after the adapters exist because the observers registered in viewModels write
        // results into them.
        getData();


        binding.backBtn.setOnClickListener(this);
        binding.basketBtn.setOnClickListener(this);
        binding.continueBtn.setOnClickListener(this);
        binding.deliveryDateBtn.setOnClickListener(this);
        binding.deliveryTimeBtn.setOnClickListener(this);
        binding.deliveryAddressBtn.setOnClickListener(this);
        bottomSheet_date.findViewById(R.id.confDateBtn).setOnClickListener(this);
        bottomSheet_time.findViewById(R.id.confTimeBtn).setOnClickListener(this);
        bottomSheet_date.findViewById(R.id.closeSheetBtn_date).setOnClickListener(this);
        bottomSheet_time.findViewById(R.id.closeSheetBtn_time).setOnClickListener(this);
        bottomSheet_address.findViewById(R.id.mapBtn).setOnClickListener(this);
        bottomSheet_address.findViewById(R.id.addressBookBtn).setOnClickListener(this);
        bottomSheet_address.findViewById(R.id.closeSheetBtn_address).setOnClickListener(this);

        // Express mode hides the date and time rows; final_date and final_time keep their values
        // but are neither checked by isEmpty nor sent with the order.
        binding.switchExpressDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.startExpressDeliveryTv.setVisibility(View.VISIBLE);
                    binding.endExpressDeliveryTv.setVisibility(View.VISIBLE);
                    binding.layoutDate.setVisibility(View.GONE);
                    binding.layoutTime.setVisibility(View.GONE);
                } else {
                    binding.startExpressDeliveryTv.setVisibility(View.GONE);
                    binding.endExpressDeliveryTv.setVisibility(View.GONE);
                    binding.layoutDate.setVisibility(View.VISIBLE);
                    binding.layoutTime.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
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
    public void onResume() {
        super.onResume();
        // The first resume only sets the flag. Later resumes clear the selected products and their
        // marks, unless a map or address book trip set isRefresh back to false.
        if (isRefresh) {
            selectedProductsItems.clear();
            if (productItems != null)
                for (ProductModel model : productItems) model.setSelectedItem(false);
            refillProductsAdapter.notifyDataSetChanged();
            selectedProductsAdapter.notifyDataSetChanged();
        } else {
            isRefresh = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deliveryDateBtn:
                // Zero rows means the days have not arrived yet, or getData returned early while
                // offline, so the sheet would be empty.
                if (dateAdapter.getItemCount() == 0) {
                    Toast.makeText(context, R.string.wait_to_load, Toast.LENGTH_SHORT).show();

                } else {
                    showBottomSheet_date();

                }
                break;
            case R.id.deliveryTimeBtn:
                // Checks the tentatively focused day, not the confirmed one, because the slot list
                // was loaded for selected_date in onEvent_date.
                if (selected_date.equals("")) {
                    Toast.makeText(context, R.string.select_delivery_day, Toast.LENGTH_SHORT).show();
                } else {
                    if (timeAdapter.getItemCount() == 0) {
                        Toast.makeText(context, R.string.wait_to_load, Toast.LENGTH_SHORT).show();
                    } else {
                        showBottomSheet_time();
                    }
                }
                break;
            case R.id.deliveryAddressBtn:
                if (selectedProductsAdapter.getItemCount() == 0) {
                    Toast.makeText(context, R.string.select_products_first, Toast.LENGTH_SHORT).show();
                } else {
                    showBottomSheet_address();

                }
                break;
            // With nothing focused, confirming does nothing and the sheet stays open.
            case R.id.confDateBtn:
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

            case R.id.closeSheetBtn_date:
                bottomSheet_date.dismiss();
                break;
            case R.id.closeSheetBtn_time:
                bottomSheet_time.dismiss();
                break;
            case R.id.closeSheetBtn_address:
                bottomSheet_address.dismiss();
                break;


            case R.id.continueBtn:
                // isEmpty shows its own message for the first missing field.
                if (isEmpty())
                    return;
                if (!connectionDetector.isConnectingToInternet()) {
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each selected product becomes its id and local quantity.
                ArrayList<JSON_ProductModel> list = new ArrayList<>();
                for (int i = 0; i < selectedProductsItems.size(); i++) {
                    list.add(new JSON_ProductModel(selectedProductsItems.get(i).getId(), selectedProductsItems.get(i).getQtyLocal()));
                }
                JSON_OrderRefillRoot root = new JSON_OrderRefillRoot();
                root.setAddress(address_str);
                // No coupon is entered on this screen; the code is always empty.
                root.setCouponCode("");

                // In express mode the date and time are left unset on the root, and setExpress
                // below carries the choice instead.
                if (!binding.switchExpressDelivery.isChecked()) {
                    root.setDtDate(final_date);
                    root.setDtTime(final_time);
                }
                // Coordinates go as strings; they are 0.0 after resetAddress, but that also clears
                // address_str, so isEmpty stops the order first.
                root.setLat(String.valueOf(lat));
                root.setLng(String.valueOf(lng));
                root.setIs_address_book(is_address_book);
                root.setExpress(binding.switchExpressDelivery.isChecked());

                if (is_address_book) {
                    root.setAddress_book(address_book);
                }
                root.setItems(list);

                // Payment receives the root and the express flag separately, even though root
                // already carries it through setExpress.
                OtherActivity.switch_fragment(Payment.newInstance(root, new_place, new_supplier, binding.switchExpressDelivery.isChecked()));

                break;
            case R.id.basketBtn:
                OtherActivity.switch_fragment_back(new Basket());
                break;
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;

            case R.id.addressBookBtn:
                // Leaving for the address book pauses this fragment; with isRefresh false the next
                // onResume only sets the flag again, so the selected products survive the trip.
                isRefresh = false;
                bottomSheet_address.dismiss();
                OtherActivity.switch_fragment_back(AddressBook.newInstance(this));
                break;

            case R.id.mapBtn:
                // Same as above for the map; lat_lng also clears the flag when the location comes
                // back.
                isRefresh = false;
                bottomSheet_address.dismiss();
                MapSelectLocation.setLatLngListener(this);
                startActivity(new Intent(context, MapSelectLocation.class));
                break;
        }
    }

    /**
     * Checks in a fixed order (date, time, address, products) and returns true at the first gap
     * after one message; date and time are skipped in express mode.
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
        } else if (selectedProductsItems.size() == 0) {
            Toast.makeText(context, R.string.select_replace_items, Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    private void viewModels() {
        // Scoped to the fragment, so the same view model serves every call that reuses the kept
        // view.
        viewModel = new ViewModelProvider(this).get(OrderCreateViewModel.class);

        // 200 clears any alternative place and supplier, 300 shows the dialog and stores the new
        // ids, and any other code or a null root resets the coordinates and the address.
        viewModel.mutableLiveData_checkAddressCovered_refill.observe(this, root -> {
            if (root != null) {
                if (root.getCode() == 200 || root.getCode() == cons.CODE_PRICES_MAY_CHANGE) {
                    // 300: the address is covered by another place / supplier
                    if (root.getCode() == cons.CODE_PRICES_MAY_CHANGE) {
                        showProductsDialog.showDialog(context, root.getMessage(), root.getItems(), null);
                        new_place = root.getItems().getNew_place_id();
                        // The ids are kept for Payment; the address stays as chosen.
                        new_supplier = root.getItems().getNew_supplier_id();
                    } else if (root.getCode() == 200) {
                        new_place = "";
                        new_supplier = "";

                    }
                } else {
                    // The status is handled by CheckStatusCode before the address is cleared,
                    // which leaves address_str empty and so blocks continue.
                    new CheckStatusCode().checkCode(context, root.getCode(), root.getMessage());
                    resetAddress();
                }
            } else {
                resetAddress();
            }

        });

        // Every observer dismisses the single loading dialog shown in getData, so whichever of
        // days or products arrives first closes it.
        viewModel.mutableLiveData_Days.observe(this, items -> {
            loadingDialog.dismiss();
            // A null list leaves the adapter's previous days in place.
            if (items != null) {
                dateAdapter.setList(items);
            }
        });


        viewModel.mutableLiveData_Times.observe(this, items -> {
            loadingDialog.dismiss();
            if (items != null) {
                timeAdapter.setList(items);
            }
        });


        viewModel.mutableLiveData_refill_product.observe(this, items -> {
            loadingDialog.dismiss();
            if (items != null) {
                productItems = items;

                for (ProductModel model : productItems) {
                    // Every flag is rewritten, so only the product whose id equals productSelected
                    // ends up marked; contains keeps it from being added twice if the data is
                    // delivered again.
                    model.setSelectedItem(model.getId().equals(productSelected));
                    if (model.getId().equals(productSelected)) {
                        if (!selectedProductsItems.contains(model)) {
                            selectedProductsItems.add(model);
                            selectedProductsAdapter.setList(selectedProductsItems);
                        }

                    }

                }

                refillProductsAdapter.setList(productItems);
            } else {
                // On null, productItems keeps its previous value.
                Toast.makeText(context, getString(R.string.no_products), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Offline, no request is sent and no dialog shown, so the days stay empty and the date button
     * keeps answering wait_to_load.
     */
    private void getData() {
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.showAlertDialog(context);
        // Days and products load together; time slots wait until a day is focused.
        viewModel.getDays(context);
        viewModel.getRefillProducts(context, page, limit);
    }

    /**
     * Called by the date adapter with the raw date string when a row gains focus; the slots come
     * back through mutableLiveData_Times into timeAdapter.
     */
    @Override
    public void onEvent_date(String date) {
        // Another day drops the time slot picked for the previous one.
        if (!date.equals(selected_date)) {
            selected_time = "";
            final_time = "";
            binding.timeTv.setText("");
        }
        selected_date = date;
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        viewModel.getTimes(context, date);
    }

    /**
     * Only records the focused slot; confTimeBtn makes it final.
     */
    @Override
    public void onEvent_time(String time) {
        selected_time = time;
    }

    /**
     * The toggle is applied by id to the entry in productItems, and the add or remove decision
     * reads productModel's own flag afterwards, so the two agree when productModel is that same
     * entry. Both adapters are then redrawn.
     */
    @Override
    public void onProductSelected(ProductModel productModel) {
        for (ProductModel model : productItems) {
            if (productModel.getId().equals(model.getId())) {
                model.setSelectedItem(!model.isSelectedItem());
            }
        }
        if (productModel.isSelectedItem()) {
            if (!selectedProductsItems.contains(productModel)) {
                selectedProductsItems.add(productModel);
            }
        } else {
            selectedProductsItems.remove(productModel);

        }

        refillProductsAdapter.setList(productItems);
        selectedProductsAdapter.setList(selectedProductsItems);
    }

    /**
     * Removes from the selected list only; the product's flag in productItems is not changed here.
     */
    @Override
    public void onProductNotSelected(ProductModel productModel) {
        selectedProductsItems.remove(productModel);
        selectedProductsAdapter.setList(selectedProductsItems);

    }

    /**
     * Reverse geocoding runs before the connection check, so address_str can be filled even when
     * the coverage request is not sent. is_address_book goes false, so any earlier address_book id
     * is no longer sent.
     */
    @Override
    public void lat_lng(double lat, double lng) {
        isRefresh = false;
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
        ArrayList<JSON_ProductModel> list = new ArrayList<>();
        // The coverage request carries the current selection, so the check covers these products
        // at this place.
        for (int i = 0; i < selectedProductsItems.size(); i++) {
            list.add(new JSON_ProductModel(selectedProductsItems.get(i).getId(), selectedProductsItems.get(i).getQtyLocal()));
        }
        jsonCheckDeliveryLocation.setItems(list);
        viewModel.checkAddressCovered(context, jsonCheckDeliveryLocation);
    }


    /**
     * 0.0 until a place is chosen and again after resetAddress.
     */
    private double lat, lng;
    /**
     * Sent with the order only while is_address_book is true.
     */
    private String address_book;

    /**
     * Mirrors lat_lng for a saved address, adding its id to the request. address_book is set only
     * after the request is sent, so an offline return leaves the previous id.
     */
    @Override
    public void onAddressClick(String address_id, double lat, double lng) {

        is_address_book = true;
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
        jsonCheckDeliveryLocation.setIs_address_book(true);
        jsonCheckDeliveryLocation.setAddress_book(address_id);
        ArrayList<JSON_ProductModel> list = new ArrayList<>();
        for (int i = 0; i < selectedProductsItems.size(); i++) {
            list.add(new JSON_ProductModel(selectedProductsItems.get(i).getId(), selectedProductsItems.get(i).getQtyLocal()));
        }
        jsonCheckDeliveryLocation.setItems(list);

        viewModel.checkAddressCovered(context, jsonCheckDeliveryLocation);

        address_book = address_id;
    }

    /**
     * Leaves is_address_book as it was; the empty address_str is what stops continue.
     */
    private void resetAddress() {
        lat = 0.0;
        lng = 0.0;
        address_book = "";
        address_str = "";
        binding.addressTv.setText("");

    }

    /**
     * Uses only the first Geocoder result. Any exception, including an empty result list on
     * get(0), shows a message and clears the address.
     */
    private void getAddressFromLocation() {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(context, Locale.getDefault());

        try {
            addresses = geocoder.getFromLocation(lat, lng, 1); // at most one result
            String address = addresses.get(0).getAddressLine(0);
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knownName = addresses.get(0).getFeatureName(); // may be null


            // Example: locality X with address line Y gives X,Y, with no space after the comma;
            // without a locality only the line is used.
            if (city != null) {
                address_str = city + "," + address;
            } else {
                address_str = address;

            }
            binding.addressTv.setText(address_str);
        } catch (Exception ex) {
            Toast.makeText(context, getString(R.string.we_could_not_detect_your_location), Toast.LENGTH_LONG).show();
            address_str = "";
            binding.addressTv.setText("");
        }
    }

    /**
     * The four arrows are rotated by 180 degrees only when the stored language is EN, which is
     * also the default when none is stored.
     */
    private void setBackBtnDirection() {
        //set back btn direction
        SharedPreferences preferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        String language = preferences.getString(cons.language, cons.EN);
        if (language.equals(cons.EN)) {
            binding.backBtn.setRotation(180);
            binding.deliveryDateBtn.setRotation(180);
            binding.deliveryTimeBtn.setRotation(180);
            binding.deliveryAddressBtn.setRotation(180);
        }
    }
}
