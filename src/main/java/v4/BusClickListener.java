/*
 * Stores a Kotlin function that takes a Bus. The class only keeps it; calling invoke on onBusClick
 * runs it.
 */
package v4;

import dalrovia.transver.data.models.Bus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A bus row's click callback: bus_item's card passes the row's bus to onBusClick.
 */
public final class BusClickListener {
    public final Function1<Bus, Unit> onBusClick;

    public BusClickListener(Function1<Bus, Unit> onBusClick) {
        this.onBusClick = onBusClick;
    }
}
