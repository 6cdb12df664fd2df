/*
 * One callback class that plays four roles, chosen by which interface is called. Each method casts
 * the owner field to its own type: HomeActivity, TaskCompletionSource, EventDispatcher or
 * BusViewModel. An instance therefore works only through the interface that matches its owner, and
 * any other call fails with ClassCastException. Observed bus lists go to the shared view model,
 * finished tasks are copied into a completion source, handlers are forwarded to a dispatcher, and
 * apply starts a bus fetch.
 */
package app.bus;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import events.EventHandler;
import events.EventSource;
import events.PendingEventSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import androidx.arch.core.util.Function;

import repository.BusRepository;

import reporting.IoExecutors;

import runnables.BottomSheetHider;

import runtime.NullChecks;

import dalrovia.transver.data.models.Bus;
import dalrovia.transver.ui.HomeActivity;

import detail.BusViewModel;


public final class BusListCallback implements EventSource, Continuation, Observer, Function {
    public final Object owner;

    public BusListCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        HomeActivity activity = (HomeActivity) this.owner;
        Collection buses = (ArrayList) value;
        NullChecks.checkParameter("this$0", activity);
        // A null or empty list counts as no results, so the bottom sheet is collapsed instead of
        // the list being published.
        if (buses != null && !buses.isEmpty()) {
            BusViewModel sharedViewModel = activity.sharedViewModel;
            if (sharedViewModel == null) {
                NullChecks.throwUninitialized("sharedViewModel");
                throw null;
            }
            ((MutableLiveData) sharedViewModel.buses).setValue(buses);
        } else {
            BottomSheetBehavior behavior = activity.bottomSheetBehavior;
            if (behavior == null) {
                NullChecks.throwUninitialized("bottomSheetBehavior");
                throw null;
            }
            // 4 is BottomSheetBehavior.STATE_COLLAPSED, and setState is called only when the sheet
            // is in some other state.
            if (behavior.getState() != 4) {
                behavior.setState(4);
            }
            // The BottomSheetHider runs 300 ms later on the Looper of the calling thread, which
            // new Handler() requires to exist.
            new Handler().postDelayed(new BottomSheetHider(1, activity), 300L);
        }
    }

    @Override
    public final Object then(Task result) {
        TaskCompletionSource source = (TaskCompletionSource) this.owner;
        ExecutorService executorService = IoExecutors.executor;
        // The task's outcome is copied into the completion source: its result on success,
        // otherwise its exception. The method itself always returns null.
        if (result.isSuccessful()) {
            source.setResult(result.getResult());
        } else {
            Exception exception = result.getException();
            // A failed task that carries no exception raises NullPointerException here, and the
            // source is left unset.
            Objects.requireNonNull(exception);
            source.setException(exception);
        }
        return null;
    }

    @Override
    public final void register(EventHandler handler) {
        EventDispatcher eventDispatcher = (EventDispatcher) this.owner;
        // Locking the dispatcher makes the pending check and the list add a single step for any
        // code that also synchronizes on it.
        synchronized (eventDispatcher) {
            // While the source is still pending, keep the handler so it can be handed over later
            if (eventDispatcher.dispatcher instanceof PendingEventSource) {
                eventDispatcher.listeners.add(handler);
            }
            // The handler is registered with the current source whether or not that source is
            // still pending.
            eventDispatcher.dispatcher.register(handler);
        }
    }

    @Override
    public final Object apply(Object input) {
        BusViewModel busViewModel = (BusViewModel) this.owner;
        Unit unit = (Unit) input;
        NullChecks.checkParameter("this$0", busViewModel);
        BusRepository repository = busViewModel.repository;
        // A new LiveData is returned at once, still empty, and FetchBusesTask fills it later. Each
        // call starts a separate fetch, and the Unit input is ignored.
        MutableLiveData<ArrayList<Bus>> buses = new MutableLiveData<>();
        new BusRepository.FetchBusesTask(buses, repository.dataSource).execute(new Void[0]);
        return buses;
    }
}
