/*
 * Holds one final callback that takes a String; invoking m with a title returns Unit.
 */
package items;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A theme item's click callback: theme_item's fab passes the item's title (the theme's name) to m.
 */
public final class DetailItem {
    public final Function1<String, Unit> m;

    public DetailItem(Function1<String, Unit> m) {
        this.m = m;
    }
}
