/*
 * Builds one shared Retrofit service over OkHttp and offers the backend endpoints as RxJava Single
 * calls. Each method passes its header map and arguments straight to the matching API_Interface
 * method. The constructor wires logging, a wider dispatcher, two-minute timeouts and no response
 * cache, then has Retrofit generate apiInterface, the one field every later call goes through.
 * Callers get the object from getINSTANCE, which builds it on first use and returns that same
 * object afterwards. Nothing is sent until a returned Single is subscribed, and each new
 * subscription sends the request again.
 */
package com.rennolia.client.data.api;

import com.rennolia.client.pojo.address.AddressListRoot;
import com.rennolia.client.pojo.address.AddressRoot;
import com.rennolia.client.pojo.basket.BasketAddRoot;
import com.rennolia.client.pojo.basket.BasketPricesRoot;
import com.rennolia.client.pojo.basket.BasketProductsRoot;
import com.rennolia.client.pojo.basket.CountRoot;
import com.rennolia.client.pojo.basket.ItemQty_JSONObject;
import com.rennolia.client.pojo.check_place.CheckPlaceRoot;
import com.rennolia.client.pojo.constants.ConstantsRoot;
import com.rennolia.client.pojo.contact_options.ContactOptionsRoot;
import com.rennolia.client.pojo.coupon.CouponRoot;
import com.rennolia.client.pojo.coupon.JSONRefillCoupon;
import com.rennolia.client.pojo.create_order_refill.JSON_OrderRefillRoot;
import com.rennolia.client.pojo.create_order_refill.JSON_PaymentRoot;
import com.rennolia.client.pojo.edit_delivery_location.EditDeliveryLocationBasketRoot;
import com.rennolia.client.pojo.edit_delivery_location.EditDeliveryLocationRoot;
import com.rennolia.client.pojo.favorites.FavoritesRoot;
import com.rennolia.client.pojo.general.GeneralRoot;
import com.rennolia.client.pojo.general.GeneralRoot_Ar_En;
import com.rennolia.client.pojo.guest.GuestRoot;
import com.rennolia.client.pojo.home.HomeRoot;
import com.rennolia.client.pojo.home.ProductRoot;
import com.rennolia.client.pojo.notification.NotificationsRoot;
import com.rennolia.client.pojo.order_details.OrderDetailsRoot;
import com.rennolia.client.pojo.orders.OrdersRoot;
import com.rennolia.client.pojo.static_data.StaticDataRoot;
import com.rennolia.client.pojo.supplier_id.SupplierIdRoot;
import com.rennolia.client.pojo.supplier_id.SupplierRoot;
import com.rennolia.client.pojo.times_dates.DaysRoot;
import com.rennolia.client.pojo.times_dates.TimesRoot;
import com.rennolia.client.pojo.user.UserRoot;
import com.rennolia.client.pojo.welcome.WelcomeRoot;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.PartMap;

public class API_Client {

    /**
     * Read once, when the class loads, so a value set for api.base_url after that is not seen.
     * Retrofit requires a base URL that ends with a slash, so an override without one makes the
     * constructor throw. The relative paths in API_Interface are resolved against this value.
     */
    private static final String BASE_URL =  System.getProperty("api.base_url", "https://backend.example/api/");
    /**
     * Once built, it is kept for the life of the process, so every caller of getINSTANCE shares
     * one OkHttp client and its connection pool.
     */
    private static API_Client INSTANCE;
    /**
     * Retrofit-generated implementation, and the only route from this class to the network.
     */
    private API_Interface apiInterface;

    /**
     * Builds the object on the first call and returns that same object on every later call.
     */
    public static API_Client getINSTANCE() {
        if (INSTANCE == null)
            INSTANCE = new API_Client();
        return INSTANCE;
    }

    /**
     * Builds the stack in order: interceptor, dispatcher, client builder, then Retrofit.
     * apiInterface is assigned last, so the wrapper methods work only once the constructor has
     * returned. Calling this constructor directly instead of getINSTANCE creates a separate client
     * with its own connection pool.
     */
    public API_Client() {

        // BASIC logs only each call's request line and response code: headers and bodies, with
        // tokens, verify codes and personal data, stay out of the device log.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        //set your desired log level
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Raises the limit on calls running at once across all hosts from OkHttp's default of 64
        // to 100. The per-host limit keeps its default, and every call here goes to the single
        // base host.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(100);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);
        httpClient.dispatcher(dispatcher);
        // Each timeout applies on its own, to connecting, to each write and to each read. A single
        // slow call can therefore run past two minutes in total before it fails.
        httpClient.connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES);


        // No response cache, so every call goes to the network, including GET replies the server
        // marks as cacheable.
        httpClient.cache(null);

        // Gson turns HashMap and POJO bodies into JSON and parses each JSON reply into the
        // declared root type. The RxJava2 adapter is what lets the interface methods return
        // Single.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())

                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build();

        apiInterface = retrofit.create(API_Interface.class);
    }

    /**
     * Each wrapper below forwards its arguments unchanged, and the header map's entries become
     * request headers. A non-2xx reply reaches the subscriber as an error in the Single, not as a
     * parsed root.
     */
    public Single<WelcomeRoot> getWelcome(HashMap<String, String> header) {
        return apiInterface.getWelcome(header);
    }

    public Single<ConstantsRoot> getConstants(HashMap<String, String> header) {
        return apiInterface.getConstants(header);
    }

    public Single<StaticDataRoot> getStaticData(HashMap<String, String> header) {
        return apiInterface.getStaticData(header);
    }

    public Single<DaysRoot> getDays(HashMap<String, String> header) {
        return apiInterface.getDays(header);
    }

    /**
     * Unlike the GET constant lookups, this one is a POST, so the map's entries are sent as a JSON
     * object.
     */
    public Single<TimesRoot> getTimes(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.getTimes(header, body);
    }

    public Single<ContactOptionsRoot> getContactOptions(HashMap<String, String> header) {
        return apiInterface.getContactOptions(header);
    }

    public Single<GuestRoot> getGuest(HashMap<String, String> header) {
        return apiInterface.getGuest(header);
    }

    public Single<UserRoot> getProfile(HashMap<String, String> header) {
        return apiInterface.getProfile(header);
    }

    public Single<GeneralRoot> postContact(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.postContact(header, body);
    }

    public Single<GeneralRoot> postResendCode(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.postResendCode(header, body);
    }

    public Single<UserRoot> postLogin(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.postLogin(header, body);
    }

    /**
     * Sends a typed JSONRefillCoupon, while checkCouponCart below sends a free-form map. Both
     * replies are parsed into CouponRoot.
     */
    public Single<CouponRoot> checkCouponRefill(HashMap<String, String> header, JSONRefillCoupon body) {
        return apiInterface.checkCouponRefill(header, body);
    }

    public Single<CouponRoot> checkCouponCart(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.checkCouponCart(header, body);
    }

    public Single<UserRoot> postVerifyPhone(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.postVerifyPhone(header, body);
    }

    public Single<AddressListRoot> getAddress(HashMap<String, String> header) {
        return apiInterface.getAddress(header);
    }

    public Single<AddressRoot> postAddAddress(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.postAddAddress(header, body);
    }

    public Single<AddressRoot> postEditAddress(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.postEditAddress(header, body);
    }

    public Single<GeneralRoot> postDeleteAddress(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.postDeleteAddress(header, body);
    }

    public Single<GeneralRoot> postSetAddressDefault(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.postSetAddressDefault(header, body);
    }

    /**
     * A POST with no body argument, so Retrofit sends an empty request body.
     */
    public Single<HomeRoot> postHome(HashMap<String, String> header) {
        return apiInterface.postHome(header);
    }

    /**
     * cat_id fills the path and page and limit go in the query string. For example, cat_id "7",
     * page 1 and limit 20 request mobile/category/get/7?page=1&limit=20.
     */
    public Single<ProductRoot> postGetProducts(HashMap<String, String> header,String cat_id, int page, int limit) {

        return apiInterface.postGetProducts(header, cat_id, page, limit);
    }

    public Single<GeneralRoot> postBasketOrder(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.postBasketOrder(header, body);
    }

    public Single<ProductRoot> postSearch(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.postSearch(header, body);
    }

    public Single<FavoritesRoot> getFavorites(HashMap<String, String> header, int page, int limit) {
        return apiInterface.getFavorites(header, page, limit);
    }

    public Single<GeneralRoot> addToFavorite(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.addToFavorite(header, body);
    }

    public Single<GeneralRoot> deleteAllBasket(HashMap<String, String> header) {
        return apiInterface.deleteAllBasket(header);
    }

    public Single<CheckPlaceRoot> postCheckPlace(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.postCheckPlace(header, body);
    }

    public Single<SupplierIdRoot> getSupplier_id(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.getSupplier_id(header, body);
    }

    public Single<SupplierRoot> postUncoveredArea(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.postUncoveredArea(header, body);
    }

    /**
     * The id goes into the URL path, not into a body.
     */
    public Single<GeneralRoot> logout(HashMap<String, String> header, String _id) {
        return apiInterface.logout(header, _id);
    }

    public Single<ProductRoot> getRefillProducts(HashMap<String, String> header, int page, int limit) {
        return apiInterface.getRefillProducts(header, page, limit);
    }

    /**
     * Returns a Response rather than the bare root, so the Single succeeds for any HTTP status. It
     * fails only on network or parsing errors, and the caller must check isSuccessful and the
     * status code itself.
     */
    public Single<Response<OrderDetailsRoot>> getOrderDetails(HashMap<String, String> header, String order_id) {
        return apiInterface.getOrderDetails(header, order_id);
    }

    /**
     * The only call whose reply is parsed into GeneralRoot_Ar_En. order_id fills the path and body
     * carries the remaining fields.
     */
    public Single<GeneralRoot_Ar_En> postCancelOrder(HashMap<String, String> header, HashMap<String, Object> body, String order_id) {
        return apiInterface.postCancelOrder(header, body, order_id);
    }

    public Single<GeneralRoot> postRateOrder(HashMap<String, String> header, HashMap<String, Object> body, String order_id) {
        return apiInterface.postRateOrder(header, body, order_id);
    }

    /**
     * Forwards to AddToBasket, the one interface method whose name starts with a capital letter.
     */
    public Single<BasketAddRoot> addToBasket(HashMap<String, String> header, HashMap<String, Object> body) {
        return apiInterface.AddToBasket(header, body);
    }

    public Single<BasketProductsRoot> getBasketProducts(HashMap<String, String> header) {
        return apiInterface.getBasketProducts(header);
    }

    public Single<BasketPricesRoot> getBasketPrices(HashMap<String, String> header) {
        return apiInterface.getBasketPrices(header);
    }

    public Single<BasketPricesRoot> getRefillPrices(HashMap<String, String> header, JSON_PaymentRoot array) {
        return apiInterface.getRefillPrices(header, array);
    }

    /**
     * status is sent as the StatusId query parameter, next to page and limit.
     */
    public Single<OrdersRoot> getOrders(HashMap<String, String> header, int page, int limit, int status) {
        return apiInterface.getOrders(header, page, limit, status);
    }

    public Single<CountRoot> getBasketCount(HashMap<String, String> header) {
        return apiInterface.getBasketCount(header);
    }

    public Single<NotificationsRoot> getNotifications(HashMap<String, String> header) {
        return apiInterface.getNotifications(header);
    }

    /**
     * cart_id is sent as a query parameter on a POST, not in a body.
     */
    public Single<GeneralRoot> deleteBasketItem(HashMap<String, String> header, String cart_id) {
        return apiInterface.deleteBasketItem(header, cart_id);
    }

    public Single<GeneralRoot> updateBasketItem_Qty(HashMap<String, String> header, ItemQty_JSONObject item) {
        return apiInterface.updateBasketItem_Qty(header, item);
    }

    /**
     * This method and checkAddressCoveredBasket call the same endpoint with an untyped body. They
     * differ only in the root type the reply is parsed into.
     */
    public Single<EditDeliveryLocationRoot> checkAddressCoveredRefill(HashMap<String, String> header, Object body) {
        return apiInterface.checkAddressCoveredRefill(header, body);
    }

    public Single<EditDeliveryLocationBasketRoot> checkAddressCoveredBasket(HashMap<String, String> header, Object body) {
        return apiInterface.checkAddressCoveredBasket(header, body);
    }

    public Single<GeneralRoot> postOrderRefill(HashMap<String, String> header, JSON_OrderRefillRoot item) {
        return apiInterface.postOrderRefill(header, item);
    }

    /**
     * Chooses the interface overload by image. With null, it uses the overload without a file
     * part, so the request holds only the text parts from body.
     */
    public Single<UserRoot> editProfile(HashMap<String, String> header, @PartMap Map<String, RequestBody> body, MultipartBody.Part image) {
        if (image != null)
            return apiInterface.editProfile(header, body, image);
        else
            return apiInterface.editProfile(header, body);
    }

}
