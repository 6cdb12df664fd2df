/*
 * Bundles several unrelated callbacks in one class, and the target field takes a different type
 * per entry point. apply switches on kind between a database cleanup and a bus coordinate load,
 * and receive feeds an EventDispatcher's cache. then(Object) starts the settings sync that
 * EventQueryFunction completes, then(Task) copies a task's outcome into a TaskCompletionSource,
 * and onChanged shows a loaded bus on the home screen. Calling a method whose target has another
 * type throws ClassCastException.
 */
package app.storage;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.bus.EventDispatcher;
import app.core.ThemeUtils;
import app.map.MapViewModel;
import bundles.BundleReceiver;
import cache.SettingsContainer;
import settings.SettingsClient;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import dalrovia.transver.R;
import dalrovia.transver.data.models.Bus;
import dalrovia.transver.data.models.BusWithCoordinates;
import dalrovia.transver.ui.HomeActivity;

import reporting.IoExecutors;

import detail.BusViewModel;

import repository.BusRepository;

import runtime.NullChecks;

/**
 * Callback shared by several call sites; {@code kind} selects the behaviour of {@link #apply(Object)}.
 */
public final class SwitchedCallback implements EventStoreDatabase.QueryFunction, BundleReceiver,
        Continuation, SuccessContinuation, Observer, Function {
    /**
     * Only apply reads kind: 0 selects the SQL branch, and every other value selects the bus
     * loader.
     */
    public final int kind;
    public final Object target;

    public SwitchedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 runs the given SQL statement and removes events with too many attempts;
     * otherwise loads the coordinates of the bus with the given id.
     */
    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        MutableLiveData liveData = null;
        switch (kind) {
            case 0:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // The caller's statement runs before the cleanup, so the delete sees rows as that
                // statement left them.
                sQLiteDatabase.compileStatement((String) this.target).execute();
                // Events with 16 or more attempts are removed, while one at 15 attempts is kept.
                sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            default:
                BusViewModel busViewModel = (BusViewModel) this.target;
                String str = (String) obj;
                NullChecks.checkParameterNotNull("this$0", busViewModel);
                BusRepository busRepository = busViewModel.repository;
                busRepository.getClass();
                // A null bus id returns null instead of a LiveData, and no loader is started.
                if (str != null) {
                    liveData = new MutableLiveData();
                    // The LiveData is returned as soon as the loader is started, and the loader
                    // gets the same LiveData to fill.
                    new BusRepository.CoordinatesLoader(liveData, busRepository.dataSource, str).execute(new Void[0]);
                }
                return liveData;
        }
    }

    @Override
    public void receive(Bundle bundle) {
        ((EventDispatcher) this.target).cache.receive(bundle);
    }

    @Override
    public Task then(Object obj) {
        SettingsClient settingsClient = (SettingsClient) this.target;
        Void unused = (Void) obj;
        // Both caches are read at once. whenAllComplete waits for both even when one fails, so
        // EventQueryFunction can still write the source value over a failed target read.
        Task<SettingsContainer> sourceResult = settingsClient.sourceCache.get();
        Task<SettingsContainer> targetResult = settingsClient.targetCache.get();
        return Tasks.whenAllComplete(sourceResult, targetResult)
            .continueWithTask(settingsClient.executor, new EventQueryFunction(settingsClient, sourceResult, targetResult));
    }

    /**
     * Passes the result or the exception of the finished task on to the result source.
     */
    @Override
    public Object then(Task result) {
        TaskCompletionSource resultSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = IoExecutors.executor;
        // A successful result, null included, is forwarded as is.
        if (result.isSuccessful()) {
            resultSource.setResult(result.getResult());
            return null;
        }
        Exception exception = result.getException();
        // A canceled task is not successful and has no exception, so requireNonNull throws
        // NullPointerException in that case.
        Objects.requireNonNull(exception);
        resultSource.setException(exception);
        return null;
    }

    /**
     * Hides the loading indicator and shows the loaded bus on the map, or an error dialog
     * when no coordinates were loaded.
     */
    @Override
    public void onChanged(Object obj) {
        HomeActivity homeActivity = (HomeActivity) this.target;
        BusWithCoordinates bus = (BusWithCoordinates) obj;
        NullChecks.checkParameterNotNull("this$0", homeActivity);

        ThemeUtils themeUtils = ThemeUtils.INSTANCE;
        FragmentManager supportFragmentManager = homeActivity.getSupportFragmentManager();
        NullChecks.checkExpressionNotNull("supportFragmentManager", supportFragmentManager);
        themeUtils.getClass();
        // The loading indicator is hidden before the result is checked, so it goes away on failure
        // as well.
        ThemeUtils.showLoading(supportFragmentManager, false);

        // A null result, or one with no coordinates, shows the sorryMessage dialog instead of
        // updating the map.
        if (bus != null && !bus.getCoordinates().isEmpty()) {
            BusViewModel busViewModel = homeActivity.sharedViewModel;
            if (busViewModel != null) {
                Bus selectedBus = busViewModel.selectedBus;
                if (selectedBus != null) {
                    // The coordinates are copied into a new list, so the selected bus does not
                    // share the loaded object's list.
                    selectedBus.setCoordinates(new ArrayList(bus.getCoordinates()));
                }

                MapViewModel mapViewModel = homeActivity.mapViewModel;
                if (mapViewModel != null) {
                    BusViewModel busViewModel2 = homeActivity.sharedViewModel;
                    if (busViewModel2 != null) {
                        // The map view model and the activity get the same selected bus, which may
                        // be null if none was selected.
                        homeActivity.setSelectedBus(mapViewModel.bus = busViewModel2.selectedBus);
                        return;
                    }
                    NullChecks.throwUninitialized("sharedViewModel");
                    throw null;
                }

                NullChecks.throwUninitialized("mapViewModel");
                throw null;
            } else {
                NullChecks.throwUninitialized("sharedViewModel");
                throw null;
            }
        } else {
            String string = homeActivity.getString(R.string.sorryTitle);
            NullChecks.checkExpressionNotNull("getString(R.string.sorryTitle)", string);
            String string2 = homeActivity.getString(R.string.sorryMessage);
            NullChecks.checkExpressionNotNull("getString(R.string.sorryMessage)", string2);
            String string3 = homeActivity.getString(R.string.entendido);
            NullChecks.checkExpressionNotNull("getString(R.string.entendido)", string3);
            homeActivity.showErrorDialog(string, string2, string3);
        }
    }
}
