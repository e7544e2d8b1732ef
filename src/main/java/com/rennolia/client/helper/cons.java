/*
 * Gathers shared keys and codes: preference file and key names, field names grouped under
 * firebase, and integer codes for sorting, adapter layouts, payment methods, order states and
 * types, notification types and server status codes. Most are plain strings or ints that other
 * code uses as keys or compares against. The final ints can serve as switch case labels, as
 * CheckStatusCode does with the status codes.
 */
package com.rennolia.client.helper;

@SuppressWarnings("ALL")
public class cons {

    // language
    public static String EN = "en";
    public static String AR = "ar";

    public static String OS = "Android";


    // sharedPref const
    public static String SH_IsFirstTime = "SH_IsFirstTime";
    /**
     * Name of the preferences file that CheckGuest and CheckStatusCode read and SHPref writes.
     */
    public static String SH_UserData = "SH_UserData";

    public static String isFirstTime = "isFirstTime";
    public static String language = "language";

    /**
     * Keys inside SH_UserData; SHPref writes them, and CheckStatusCode blanks _id on logout.
     */
    public static String _id = "_id";
    public static String token = "token";
    public static String isGuest = "isGuest";
    public static String full_name = "full_name";
    public static String email = "email";
    public static String phone_number = "phone_number";
    public static String address = "address";
    public static String isVerify = "isVerify";
    public static String isBlocked = "isBlocked";
    public static String image = "image";
    public static String wallet = "wallet";
    public static String code = "1234";
    public static String country_code = "966";
    public static String ORDER_NUMBER = "order_number";
    public static String place_id = "place_id";
    public static String supplier_id = "supplier_id";
    public static final String test_supplier_id ="5f4d3471e2d572175b2b7a29";

    // firebase const
    public static String ID = "_id";
    public static String SORT_PRICE = "price_for_replacment";
    public static String SORT_RATE = "rate";
    public static String NAME = "name";
    public static String IMG = "img";
    public static String fcmToken = "fcmToken";
    public static String CHAT = "chat";
    public static String CONVERSATION = "conversation";
    public static String CONTENT = "content";
    public static String IS_READ_USER = "isRead_user";
    public static String IS_READ_DRIVER = "isRead_driver";
    public static String IS_USER_DELETED = "is_user_delete";
    public static String IS_DRIVER_DELETED = "is_driver_delete";
    public static String TIME_LONG = "time_long";
    public static String EDIT_TIME_LONG = "edit_time_long";
    public static String LAST_MSG = "last_msg";
    /**
     * Holds the same string as fcmToken, just as ID above holds the same string as _id, so either
     * name reaches the same field.
     */
    public static String FCM_TOKEN = "fcmToken";
    public static String DRIVER = "driver";
    public static String USER = "user";
    public static String TYPE = "is_driver";
    public static String CAN_OPEN = "can_open";




    //sort
    public static int SORT_INCREASE = 1;
    /**
     * SORT_INCREASE above and this are 1 and -1, so negating one gives the other.
     */
    public static int SORT_DECREASE = -1;
    public static int GPS_REQUEST = 333;


    // product
    public static int ProductAdapterType_Grid = 0;
    public static int ProductAdapterType_Linear = 1;
    public static int ProductAdapterType_Grid_List = 2;

    /**
     * Category types reuse 0 and 1 from the product types, so each set has meaning only for its
     * own adapter.
     */
    public static int CategoryAdapterType_Home = 0;
    public static int CategoryAdapterType_Filter = 1;


    // payment method
    public static final int payment_cash=1;
    public static final int payment_credit_card=2;
    public static final int payment_points=3;



    // order status
    public static final int order_incomplete_status=-1;
    /**
     * Order states run from 1 to 5; the incomplete state above is -1, outside that run.
     */
    public static final int order_pending_status=1;
    public static final int order_accepted_status=2;
    public static final int order_current_status=3;
    public static final int order_finished_status=4;
    public static final int order_canceled_status=5;


    // order type
    public static final int order_type_products=1;
    public static final int order_type_refill=2;


    // notification types

    public static final int notification_orders=1;
    public static final int notification_offers=2;
    public static final int notification_adminAlerts=3;



    // social ids
    public static final String ID_FACEBOOK="5f8427961a6cffad48d7b03c";
    public static final String ID_TWITTER="5f8427c31a6cffad48d7b03d";
    public static final String ID_INSTA="5f8427d51a6cffad48d7b03e";
    public static final String ID_EMAIl="5f8427f91a6cffad48d7b03f";
    public static final String ID_PHONE="5f84280c1a6cffad48d7b040";


    // status codes
    public static final int CODE_PRICES_MAY_CHANGE = 300;
    public static final int CODE_PRODUCT_NOT_AVAILABLE_HERE = 320;
    /**
     * This code and the three below make CheckStatusCode log the user out, while 300 and 320 above
     * only show the server message; all must stay final to serve as case labels there.
     */
    public static final int CODE_USER_BLOCKED = 405;
    public static final int CODE_USER_NOT_VERIFIED = 410;
    public static final int CODE_TOKEN_EXPIRED = 420;
    public static final int CODE_TOKEN_NOT_AVAILABLE = 430;




}
