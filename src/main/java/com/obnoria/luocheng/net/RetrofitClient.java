/*
 * Keeps one shared Retrofit for the portal, with Gson conversion and RxJava 1 call adapters, on an
 * OkHttp client whose interceptor adds the token. getInstance compares the current base URL with
 * the one the cached client was built for, so a changed system property takes effect on the next
 * call. Services come from create, and getRequestBody turns parameter maps into JSON bodies for
 * their calls.
 */
package com.obnoria.luocheng.net;

import com.google.gson.Gson;
import com.obnoria.luocheng.util.Constants;

import java.io.IOException;
import java.util.Map;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit (Gson, RxJava 1) against the portal. The stored login token goes with every request as
 * header "accessToken".
 */
public class RetrofitClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static RetrofitClient instance;
    private final String baseUrl;
    private final Retrofit retrofit;
    private final Gson gson = new Gson();

    /**
     * The portal address: system property "portal.url" when set, else ApiUrl.BaseUrl.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("portal.url", ApiUrl.BaseUrl);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The client is rebuilt when the portal address has changed since it was built.
     */
    public static synchronized RetrofitClient getInstance() {
        String url = getBaseUrl();
        if (instance == null || !instance.baseUrl.equals(url)) {
            // The old instance is dropped rather than updated, because baseUrl and retrofit are
            // final.
            instance = new RetrofitClient(url);
        }
        return instance;
    }

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The token is read on every request rather than at build time, so a login
                        // or logout applies without rebuilding the client. A missing or empty
                        // token sends the request unchanged.
                        String token = SPUtils.getInstance().getString(Constants.sAccessToken);
                        if (!StringUtils.isEmpty(token)) {
                            // header() replaces any accessToken header the service method already
                            // set.
                            request = request.newBuilder().header("accessToken", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The parameters as a JSON object body.
     */
    public RequestBody getRequestBody(Map<String, Object> params) {
        // Gson writes the map as a JSON object such as {"phone":"1","page":2}; a null map becomes
        // the body null.
        return RequestBody.create(JSON, gson.toJson(params));
    }
}
