/*
 * Checks that CallFactoryAdapter, installed as OkHttp's event-listener factory, returns the one
 * listener it was built with for every call and throws NullPointerException for a null call.
 */
package app.network;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

public class CallFactoryAdapterTest {
    @Test
    public void everyCallGetsTheSameListener() {
        CallFactoryAdapter factory = new CallFactoryAdapter(EventListener.NONE);
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(factory).build();
        // Calls are only made, never executed.
        Call first = client.newCall(new Request.Builder().url("http://127.0.0.1/a").build());
        Call second = client.newCall(new Request.Builder().url("http://127.0.0.1/b").build());
        // EventListener.NONE is OkHttp's no-op listener; assertSame shows the instance is passed
        // straight through and not wrapped.
        assertSame(EventListener.NONE, factory.create(first));
        assertSame(EventListener.NONE, factory.create(second));
        assertThrows(NullPointerException.class, () -> factory.create(null));
    }
}
