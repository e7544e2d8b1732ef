/*
 * Declares the backend endpoints for Retrofit to implement. Each method annotation gives the HTTP
 * method and a path relative to the base URL. Each parameter annotation says where an argument
 * goes: headers, JSON body, path segment, query parameter or multipart part. Every method except
 * sendNotification_chat returns an RxJava Single, which sends its request on subscription and
 * parses the JSON reply with the converter of the Retrofit that builds the interface. API_Client
 * creates the implementation and wraps every method except sendNotification_chat.
 */
package com.rennolia.client.data.api;

import com.rennolia.client.helper.send_notification.RequestNotificaton;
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every method takes a HeaderMap except sendNotification_chat, whose headers are fixed by its
 * annotation.
 */
public interface API_Interface {

    @GET("mobile/constant/static")
    Single<StaticDataRoot> getStaticData(@HeaderMap HashMap<String, String> header);

    @GET("mobile/constant/welcome")
    Single<WelcomeRoot> getWelcome(@HeaderMap HashMap<String, String> header);

    @GET("mobile/constant/get")
    Single<ConstantsRoot> getConstants(@HeaderMap HashMap<String, String> header);

    @GET("mobile/constant/days")
    Single<DaysRoot> getDays(@HeaderMap HashMap<String, String> header);

    /**
     * Declared as POST, so the map is serialized into a JSON body, unlike the GET constant lookups
     * around it, which carry no body.
     */
    @POST("mobile/constant/times")
    Single<TimesRoot> getTimes(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @GET("mobile/constant/contact_options")
    Single<ContactOptionsRoot> getContactOptions(@HeaderMap HashMap<String, String> header);

    @GET("mobile/guest/token")
    Single<GuestRoot> getGuest(@HeaderMap HashMap<String, String> header);

    @GET("mobile/user/get-user")
    Single<UserRoot> getProfile(@HeaderMap HashMap<String, String> header);

    @Multipart
    @POST("mobile/user/update-profile")
    Single<UserRoot> editProfile(@HeaderMap HashMap<String, String> header, @PartMap Map<String, RequestBody> body);

    /**
     * Adds the file part. Its form name and filename come from the MultipartBody.Part itself, so
     * it needs no key.
     */
    @Multipart
    @POST("mobile/user/update-profile")
    Single<UserRoot> editProfile(@HeaderMap HashMap<String, String> header, @PartMap Map<String, RequestBody> body, @Part MultipartBody.Part image);

    @POST("mobile/constant/add-complain")
    Single<GeneralRoot> postContact(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/user/resend")
    Single<GeneralRoot> postResendCode(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/user/create_login")
    Single<UserRoot> postLogin(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/replacment/coupon")
    Single<CouponRoot> checkCouponRefill(@HeaderMap HashMap<String, String> header, @Body JSONRefillCoupon body);

    @POST("mobile/cart/coupon")
    Single<CouponRoot> checkCouponCart(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/user/verify")
    Single<UserRoot> postVerifyPhone(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @GET("mobile/user/get_address")
    Single<AddressListRoot> getAddress(@HeaderMap HashMap<String, String> header);

    @POST("mobile/user/add_address")
    Single<AddressRoot> postAddAddress(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/user/update_address")
    Single<AddressRoot> postEditAddress(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/user/delete_address")
    Single<GeneralRoot> postDeleteAddress(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/user/default_address")
    Single<GeneralRoot> postSetAddressDefault(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/home/get")
    Single<HomeRoot> postHome(@HeaderMap HashMap<String, String> header);

    /**
     * Retrofit URL-encodes the id before putting it into the path and appends page and limit as
     * query parameters.
     */
    @GET("mobile/category/get/{id}")
    Single<ProductRoot> postGetProducts(@HeaderMap HashMap<String, String> header, @Path(value = "id") String cat_id, @Query(value = "page") int page, @Query(value = "limit") int limit);

    @POST("mobile/order/add")
    Single<GeneralRoot> postBasketOrder(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/category/search")
    Single<ProductRoot> postSearch(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @GET("mobile/favorite/get")
    Single<FavoritesRoot> getFavorites(@HeaderMap HashMap<String, String> header, @Query("page") int page, @Query("limit") int limit);

    @POST("mobile/favorite/add")
    Single<GeneralRoot> addToFavorite(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/cart/delete-cart")
    Single<GeneralRoot> deleteAllBasket(@HeaderMap HashMap<String, String> header);

    @POST("mobile/check/place")
    Single<CheckPlaceRoot> postCheckPlace(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/supplier/get")
    Single<SupplierIdRoot> getSupplier_id(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/uncovered/add")
    Single<SupplierRoot> postUncoveredArea(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    /**
     * The id replaces {id} in the path. A null id makes Retrofit throw while it builds the
     * request.
     */
    @POST("mobile/user/logout/{id}")
    Single<GeneralRoot> logout(@HeaderMap HashMap<String, String> header, @Path(value = "id") String _id);

    @GET("mobile/product/refill")
    Single<ProductRoot> getRefillProducts(@HeaderMap HashMap<String, String> header, @Query(value = "page") int page, @Query(value = "limit") int limit);

    /**
     * Wrapping the root in Response keeps HTTP error statuses from turning into errors in the
     * Single. The parsed body is null when the status is not successful.
     */
    @GET("mobile/order/single/{id}")
    Single<Response<OrderDetailsRoot>> getOrderDetails(@HeaderMap HashMap<String, String> header, @Path(value = "id") String order_id);

    @POST("mobile/order/cancel/{id}")
    Single<GeneralRoot_Ar_En> postCancelOrder(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body, @Path(value = "id") String order_id);

    @POST("mobile/order/rate/{id}")
    Single<GeneralRoot> postRateOrder(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body, @Path(value = "id") String order_id);

    /**
     * Named with a leading capital; API_Client's lowercase addToBasket is the method that calls
     * it.
     */
    @POST("mobile/cart/add")
    Single<BasketAddRoot> AddToBasket(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mobile/cart/get")
    Single<BasketProductsRoot> getBasketProducts(@HeaderMap HashMap<String, String> header);

    @POST("mobile/cart/total")
    Single<BasketPricesRoot> getBasketPrices(@HeaderMap HashMap<String, String> header);

    /**
     * Posts a JSON_PaymentRoot and parses the reply into the same BasketPricesRoot type that
     * getBasketPrices returns.
     */
    @POST("mobile/cart/replacment_total")
    Single<BasketPricesRoot> getRefillPrices(@HeaderMap HashMap<String, String> header, @Body JSON_PaymentRoot array);

    /**
     * The query name is StatusId, capitalised exactly as written here, and Retrofit sends it that
     * way.
     */
    @GET("mobile/order/get")
    Single<OrdersRoot> getOrders(@HeaderMap HashMap<String, String> header, @Query(value = "page") int page, @Query(value = "limit") int limit, @Query(value = "StatusId") int status);

    @GET("mobile/cart/count")
    Single<CountRoot> getBasketCount(@HeaderMap HashMap<String, String> header);

    @GET("mobile/notification/get")
    Single<NotificationsRoot> getNotifications(@HeaderMap HashMap<String, String> header);

    /**
     * A query parameter on a POST, so the request has an empty body and cart_id in the URL. A null
     * cart_id is left out of the URL.
     */
    @POST("mobile/cart/delete")
    Single<GeneralRoot> deleteBasketItem(@HeaderMap HashMap<String, String> header, @Query(value = "cart_id") String cart_id);

    @POST("mobile/cart/update")
    Single<GeneralRoot> updateBasketItem_Qty(@HeaderMap HashMap<String, String> header, @Body ItemQty_JSONObject item);

    /**
     * Both check methods call this endpoint and accept any Object body, which Gson serializes by
     * its runtime class. The reply is parsed into whichever root type the chosen method declares.
     */
    @POST("mobile/order/check")
    Single<EditDeliveryLocationRoot> checkAddressCoveredRefill(@HeaderMap HashMap<String, String> header, @Body Object body);

    @POST("mobile/order/check")
    Single<EditDeliveryLocationBasketRoot> checkAddressCoveredBasket(@HeaderMap HashMap<String, String> header, @Body Object body);

    /**
     * Sends the typed refill order, and the reply is parsed as GeneralRoot, as for
     * postBasketOrder.
     */
    @POST("mobile/order/refill")
    Single<GeneralRoot> postOrderRefill(@HeaderMap HashMap<String, String> header, @Body JSON_OrderRefillRoot item);

    /**
     * Returns a Call, not a Single, so it runs only on execute() or enqueue(). The fixed headers
     * are added to every request. The relative path resolves against the base URL of the Retrofit
     * that creates the interface: ChatViewModel creates it from API_Client_PushNotifications, so
     * it reaches the push sender.
     */
    @Headers({"Authorization: key=YOUR_FCM_SERVER_KEY",
            "Content-Type:application/json"})
    @POST("fcm/send")
    Call<ResponseBody> sendNotification_chat(@Body RequestNotificaton notification);
}
