package app.core;

import android.app.Application;

import base.LazyValue;

import functions.ValueFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import persistence.DatabaseBase;

import remote.BusApi;

import runtime.LambdaBase;
import runtime.NullChecks;

import dalrovia.transver.data.db.AppDatabase;

/**
 * The I/O executor has a single thread, so submitted work runs one task at a time, in submission
 * order.
 */
public final class AppContainer implements ServiceLocator {
    public final LazyValue<BusApi> apiLazy;
    public final Application application;
    public final LazyValue<AppDatabase> databaseLazy;
    public final ExecutorService ioExecutor;

    public AppContainer(Application application) {
        this.application = application;
        this.ioExecutor = Executors.newSingleThreadExecutor();
        this.apiLazy = new LazyValue<>(ApiClientInitializer.INSTANCE);
        final class DatabaseFactory extends LambdaBase implements ValueFactory {
            DatabaseFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The database is built from the application context, not from a shorter-lived
                // one.
                Application context = AppContainer.this.application;
                NullChecks.checkParameter("context", context);
                DatabaseBase.Builder builder = new DatabaseBase.Builder<>(context, AppDatabase.class, "dalrovia");
                builder.requireMigration = false;
                builder.destructiveOnDowngrade = true;
                return (AppDatabase) builder.build();
            }
        }
        this.databaseLazy = new LazyValue<>(new DatabaseFactory());
    }
}
