/*
 * Adapts View.OnClickListener to a callback without arguments: every click calls handler.onClick,
 * and the clicked view is discarded.
 */
package callback;

import android.view.View;

/**
 * The click listener that the data-binding compiler generates for a layout's click expression: it
 * hands each click to the binding that set it.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final ClickHandler handler;

    public ItemClickHandler(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.onClick();
    }

    /**
     * Receives no view, so one handler cannot tell which of several views was clicked.
     */
    public interface ClickHandler {
        void onClick();
    }
}
