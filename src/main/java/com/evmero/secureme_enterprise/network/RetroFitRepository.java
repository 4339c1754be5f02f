/*
 * Builds and caches the single Retrofit instance that the app's network calls go through. The
 * first initService call creates it with a logging OkHttp client and a Gson converter, and later
 * calls return that same object.
 */
package com.evmero.secureme_enterprise.network;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Keep
public class RetroFitRepository {

    private static Retrofit retrofit = null;
    private static final OkHttpClient client;

    static {
        // Copy the settings of a default client into a new builder
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.addInterceptor(chain -> proceedUnchanged(chain));
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(240, unit);
        builder.callTimeout(240, unit);
        client = builder.build();
    }

    public static Retrofit initService() {
        if (retrofit == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs the request and response lines, headers and bodies for every call.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            // Each timeout is 30 seconds, and callTimeout bounds the whole call, so a slow connect
            // plus a slow read cannot together exceed it.
            builder.callTimeout(30, unit);
            builder.connectTimeout(30, unit);
            builder.readTimeout(30, unit);
            builder.retryOnConnectionFailure(true);
            builder.addInterceptor(logging);
            OkHttpClient client = builder.build();
            // The base URL is read from the backend.url system property, with a fixed fallback;
            // APIInterface paths are relative, and Retrofit rejects a base URL that lacks a
            // trailing slash.
            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("backend.url", "https://backend.example/")).client(client).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }

    // Passes the request on to the chain unchanged
    private static Response proceedUnchanged(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
