package com.rennolia.client.data.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the push sender (API_Interface.sendNotification_chat, "fcm/send"). The base URL
 * comes from the system property "push.base_url" and must end in "/".
 */
public class API_Client_PushNotifications {

    private static final String BASE_URL = System.getProperty("push.base_url", "https://fcm.googleapis.com/");
    private static Retrofit retrofit;

    /**
     * Builds the Retrofit on the first call and returns that same object on every later call.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(interceptor);
            httpClient.connectTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES);

            // No call adapter: sendNotification_chat returns a plain Call.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
        }
        return retrofit;
    }
}
