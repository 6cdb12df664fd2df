/*
 * Holds app-wide dependencies. A single-thread executor is created at once. The BusApi client and
 * the Room database are each built by their factory on the first getter call and reused after
 * that.
 */
package app.core;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import remote.BusApi;

import runtime.NullChecks;

import dalrovia.transver.data.db.AppDatabase;

public final class AppContainer {
    public final Lazy<BusApi> apiLazy;
    public final Application application;
    public final Lazy<AppDatabase> databaseLazy;
    public final ExecutorService ioExecutor;

    public AppContainer(Application application) {
        this.application = application;
        // There is one worker thread, so submitted tasks run one at a time in the order they were
        // submitted.
        this.ioExecutor = Executors.newSingleThreadExecutor();
        // Kotlin's lazy uses synchronized mode by default, so the initializer runs at most once
        // even when several threads make the first call together.
        this.apiLazy = LazyKt.lazy(ApiClientInitializer.INSTANCE);
        final class DatabaseFactory extends Lambda implements Function0 {
            DatabaseFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Application context = AppContainer.this.application;
                NullChecks.checkParameter("context", context);
                RoomDatabase.Builder builder = Room.databaseBuilder(context, AppDatabase.class, "dalrovia");
                // When the stored schema version has no migration path, Room drops and recreates
                // the database instead of failing to open, and local data is lost.
                builder.fallbackToDestructiveMigration();
                return (AppDatabase) builder.build();
            }
        }
        this.databaseLazy = LazyKt.lazy(new DatabaseFactory());
    }

    public final AppDatabase getDatabase() {
        return databaseLazy.getValue();
    }

    public final BusApi getApi() {
        return apiLazy.getValue();
    }
}
