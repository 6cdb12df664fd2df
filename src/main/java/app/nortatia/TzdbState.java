/*
 * Process-wide boolean flag, false at start, that supports atomic reads and compare-and-set.
 */
package app.nortatia;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TzdbState {
    public static final AtomicBoolean initialized = new AtomicBoolean();
}
