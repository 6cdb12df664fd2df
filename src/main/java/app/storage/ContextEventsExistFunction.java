/*
 * Answers whether a transport context has at least one stored event, or, as a configuration step,
 * applies two other steps to one builder. The two fields change type with the role. apply reads
 * them as the event store and the context, while configure reads both as Configurator.Step, so an
 * instance built for one role throws ClassCastException in the other.
 */
package app.storage;

import android.database.sqlite.SQLiteDatabase;

import config.ConfigBuilder;
import config.Configurator;
import lambdas.CursorFunctions;
import transport.TransportContext;

/**
 * Checks whether any event is stored for a transport context; also runs two
 * configuration steps one after the other.
 */
public final class ContextEventsExistFunction implements EventStoreDatabase.QueryFunction, Configurator.Step {
    public final Object store;
    public final Object transportContext;

    public ContextEventsExistFunction(Object store, Object transportContext) {
        this.store = store;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object obj) {
        EventStoreDatabase eventStoreDatabase = (EventStoreDatabase) this.store;
        TransportContext transportContext = (TransportContext) this.transportContext;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // A context with no stored id cannot own events, so it yields false without querying the
        // events table.
        Long contextId = EventStoreDatabase.getTransportContextId(database, transportContext);
        return contextId == null ? Boolean.FALSE
            : (Boolean) EventStoreDatabase.withCursor(eventStoreDatabase.getDatabase()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                new CursorFunctions(3));
    }

    @Override
    public final void configure(ConfigBuilder builder) {
        Configurator.Step first = (Configurator.Step) this.store;
        Configurator.Step second = (Configurator.Step) this.transportContext;
        first.configure(builder);
        second.configure(builder);
    }
}
