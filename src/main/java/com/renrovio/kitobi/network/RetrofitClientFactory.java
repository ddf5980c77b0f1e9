/*
 * Creates the RestAPI once, lazily, and returns that same instance afterwards, with Gson
 * converting request and response bodies.
 */
package com.renrovio.kitobi.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientFactory {

    private static final String BASE_URL = "http://content.example/";
    private static RestAPI restAPI;

    /**
     * The RestAPI of the content server; its callbacks run on the main thread.
     */
    public static RestAPI getInstance() {
        if (restAPI == null) {
            // A Handler on the main looper: callbackExecutor runs enqueue callbacks through its
            // post, while execute() still returns on the calling thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            restAPI = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(RestAPI.class);
        }
        return restAPI;
    }
}
