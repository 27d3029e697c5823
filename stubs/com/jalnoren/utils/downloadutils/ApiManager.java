package com.jalnoren.utils.downloadutils;

import com.jalnoren.utils.UrlUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the host app's SDK, which is not this project's: the host's Retrofit, with the Gson converter. Its OkHttpClient serves the
 * host's downloads too.
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(UrlUtil.getUrl4ResourceUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static ApiManager get() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public OkHttpClient client() {
        return client;
    }
}
