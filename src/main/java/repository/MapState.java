/*
 * Immutable holder filled once by its constructor: status says which of data or bus is meaningful,
 * and mode caches a copy of status's ordinal so observers can compare ints.
 */
package repository;

import java.util.ArrayList;

import dalrovia.transver.data.models.Bus;

/**
 * A repository answer as the home screen observes it: status, then data (the nearby search's buses)
 * or bus (one bus). HomeActivityResultHandler branches on the status's ordinal and HomeSheetCallback
 * compares mode, the same ordinal, so the order SUCCESS, ERROR, LOADING must stay.
 */
public final class MapState {
    public enum Status { SUCCESS, ERROR, LOADING }

    public final Status status;
    public final ArrayList<Bus> data;
    public final Bus bus;
    public final int mode;

    public MapState(Status status, ArrayList<Bus> data, Bus bus) {
        this.status = status;
        this.data = data;
        this.bus = bus;
        // Throws NullPointerException when status is null. LOADING, for example, gives mode 2.
        this.mode = status.ordinal();
    }
}
