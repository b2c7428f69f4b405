/*
 * Builds the ApiService proxy that ApiHolder's lazy value caches, using plain Gson with the app's
 * converter factory and HttpClientFactory's client. When the holder reports a custom URL, an
 * interceptor sends every request to that URL's scheme, host and port.
 */
package app.net.api;

import app.network.GsonConverterFactory;
import app.network.HttpClientFactory;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceFactory extends Lambda implements Function0 {


    @Override
    public Object invoke() {
        ApiService.ApiHolder holder = ApiService.ApiHolder.INSTANCE;
        // The base URL comes from the stored settings (ApiService.setBaseUrlEnv / setBaseUrlCustom).
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(holder.getBaseUrl());
        Gson gson = new Gson();
        OkHttpClient client = HttpClientFactory.createOkHttpClient();
        if (holder.getCustomUrl() != null) {
            // HttpUrl.get throws IllegalArgumentException on a malformed URL, so the whole build
            // fails and the lazy value stays unset.
            HttpUrl custom = HttpUrl.get(holder.getCustomUrl());
            // Only scheme, host and port change, while path and query stay. For example, a custom
            // http URL without a port sends api/app/ads?place=1 to its host on port 80.
            // Interceptors already on the client run first and see the original URL.
            client = client.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                    .newBuilder().scheme(custom.scheme()).host(custom.host()).port(custom.port()).build()).build())).build();
        }
        Retrofit retrofit = builder.addConverterFactory(new GsonConverterFactory(gson)).client(client).build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n             /\u2026t())\n            .build()");
        return retrofit.create(ApiService.class);
    }

    public ApiServiceFactory() {
        super(0);
    }

    public final static ApiServiceFactory INSTANCE=new ApiServiceFactory();
}
