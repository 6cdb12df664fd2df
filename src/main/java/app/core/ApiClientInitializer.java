package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import remote.BusApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import runtime.NullChecks;

/**
 * Builds the BusApi client in this order: parse the base URL, add the logging interceptor,
 * assemble converters and adapters, check the interface, then return a proxy.
 * The base URL is "https://gateway.transit.example" unless the system property transver.api.url
 * names another (the bus API stand-in on this machine).
 */
public final class ApiClientInitializer extends Lambda implements Function0 {
    public static final ApiClientInitializer INSTANCE = new ApiClientInitializer();

    public ApiClientInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        HttpLoggingInterceptor requestLogger = new HttpLoggingInterceptor();
        requestLogger.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(requestLogger).build();
        Object newProxyInstance = new Retrofit.Builder()
                .baseUrl(System.getProperty("transver.api.url", "https://gateway.transit.example"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BusApi.class);
        NullChecks.checkExpression("Builder()\n              \u2026 .create(Api::class.java)", newProxyInstance);
        return (BusApi) newProxyInstance;
    }
}
