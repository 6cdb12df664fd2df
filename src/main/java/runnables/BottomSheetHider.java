/*
 * Holds a kind and a target and, when posted and run, calls hideSheet on the target.
 */
package runnables;

import dalrovia.transver.ui.HomeActivity;

/**
 * A deferred step of the home sheet; the code makes only kind 1, which hides the sheet (after an
 * empty bus list collapsed it).
 */
public final class BottomSheetHider implements Runnable {
    public final int kind;
    public final Object target;

    public BottomSheetHider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * run never reads kind, and it casts target, so a target that is not a HomeActivity throws
     * ClassCastException here.
     */
    @Override
    public void run() {
        ((HomeActivity) target).hideSheet();
    }
}
