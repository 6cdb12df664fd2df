/*
 * One shared instance whose looperSource returns the main thread's looper each time it is asked.
 */
package services;

import android.os.Looper;

import java.util.function.Supplier;

/**
 * Stands for the Mobile Ads SDK's service registry: where service clients get their looper.
 */
public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();
    public final Supplier<Looper> looperSource = Looper::getMainLooper;
}
