package app.core;

import functions.ValueFactory;

import http.EventStoreDatabase;
import http.HttpClient;

import httplog.RequestLogger;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import json.JsonMapper;

import jsonrest.JsonBodyConverters;

import remote.BusApi;

import rest.BuiltInBodyConverters;
import rest.DefaultAdapterFactory;
import rest.FutureAdapterFactory;
import rest.OptionalBodyConverters;
import rest.ResponseAdapter;
import rest.RestClient;
import rest.RuntimePlatform;
import rest.ServiceInvocationHandler;

import runtime.LambdaBase;
import runtime.NullChecks;

/**
 * Builds the BusApi client in this order: parse the base URL, add the logging interceptor,
 * assemble converters and adapters, check the interface, then return a proxy.
 */
public final class ApiClientInitializer extends LambdaBase implements ValueFactory {
    public static final ApiClientInitializer INSTANCE = new ApiClientInitializer();

    public ApiClientInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        EventStoreDatabase.Builder builder;
        EventStoreDatabase eventStoreDatabase;
        try {
            builder = new EventStoreDatabase.Builder();
            // An unparsable base URL leaves the value null, and checkNotNull then throws.
            builder.parse((EventStoreDatabase) null, "https://gateway.transit.example");
            eventStoreDatabase = builder.build();
        } catch (IllegalArgumentException unused) {
            eventStoreDatabase = null;
        }
        NullChecks.checkNotNull(eventStoreDatabase);
        RequestLogger requestLogger = new RequestLogger();
        requestLogger.level = 4;
        HttpClient.Builder clientBuilder = new HttpClient.Builder();
        clientBuilder.interceptors.add(requestLogger);
        HttpClient httpClient = new HttpClient(clientBuilder);
        RuntimePlatform platform = RuntimePlatform.current;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        List<String> list = eventStoreDatabase.pathSegments;
        if ("".equals(list.get(list.size() - 1))) {
            JsonMapper jsonMapper = new JsonMapper();
            arrayList.add(new JsonBodyConverters(jsonMapper));
            Executor executor = platform.defaultCallbackExecutor();
            ArrayList arrayList3 = new ArrayList(arrayList2);
            DefaultAdapterFactory adapterFactory = new DefaultAdapterFactory(executor);
            // Call adapters come in this order: extra ones first (none here), then, when Java 8
            // types exist, the future adapter ahead of the default one.
            arrayList3.addAll(platform.hasJava8Types ? Arrays.asList(new ResponseAdapter.Provider[]{FutureAdapterFactory.INSTANCE, adapterFactory}) : Collections.singletonList(adapterFactory));
            // The capacity is the extra converters, plus the built-in one, plus the optional one.
            // With one JSON converter and Java 8 types that is 1 + 1 + 1 = 3.
            ArrayList arrayList4 = new ArrayList(arrayList.size() + 1 + (platform.hasJava8Types ? 1 : 0));
            // Converter order is the built-in one first, then JSON, then Optional support last.
            arrayList4.add(new BuiltInBodyConverters());
            arrayList4.addAll(arrayList);
            arrayList4.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalBodyConverters.INSTANCE) : Collections.emptyList());
            RestClient restClient = new RestClient(httpClient, eventStoreDatabase, Collections.unmodifiableList(arrayList4), Collections.unmodifiableList(arrayList3), executor);
            if (BusApi.class.isInterface()) {
                ArrayDeque arrayDeque = new ArrayDeque(1);
                arrayDeque.add(BusApi.class);
                // This is a breadth-first walk over BusApi and every interface it extends. Any
                // interface with type parameters is rejected, and the message names BusApi when
                // the generic interface is inherited.
                while (!arrayDeque.isEmpty()) {
                    Class cls = (Class) arrayDeque.removeFirst();
                    if (cls.getTypeParameters().length != 0) {
                        StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                        sb.append(cls.getName());
                        if (cls != BusApi.class) {
                            sb.append(" which is an interface of ");
                            sb.append(BusApi.class.getName());
                        }
                        throw new IllegalArgumentException(sb.toString());
                    }
                    Collections.addAll(arrayDeque, cls.getInterfaces());
                }
                // With eager validation, every non-static method is loaded now instead of on first
                // use. Default methods are skipped when Java 8 types are present.
                if (restClient.validateEagerly) {
                    RuntimePlatform currentPlatform = RuntimePlatform.current;
                    Method[] declaredMethods = BusApi.class.getDeclaredMethods();
                    int length = declaredMethods.length;
                    int i = 0;
                    while (i < length) {
                        Method method = declaredMethods[i];
                        if (!currentPlatform.hasJava8Types || !method.isDefault()) {
                            if (!Modifier.isStatic(method.getModifiers())) {
                                restClient.loadServiceMethod(method);
                            }
                        }
                        i++;
                    }
                }
                // Every call on the returned proxy is routed through ServiceInvocationHandler.
                Object newProxyInstance = Proxy.newProxyInstance(BusApi.class.getClassLoader(), new Class[]{BusApi.class}, new ServiceInvocationHandler(restClient));
                NullChecks.checkExpression("Builder()\n              \u2026 .create(Api::class.java)", newProxyInstance);
                return (BusApi) newProxyInstance;
            }
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        throw new IllegalArgumentException("baseUrl must end in /: " + eventStoreDatabase);
    }
}
