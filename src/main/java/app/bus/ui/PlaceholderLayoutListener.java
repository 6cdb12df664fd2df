/*
 * Fills the fragment's placeholder container with skeleton rows, as many as fit its laid-out
 * height. It is called on every global layout of the view tree but only adds rows while the
 * container has no children, so it fills the container once and later passes do nothing. It reads
 * the fragment's binding, so it must only run after onCreateView has set it.
 */
package app.bus.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.binding.ListScreenBinding;

import ga.g_2;

import dalrovia.transver.R;

public final class PlaceholderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BusListFragment fragment;

    public PlaceholderLayoutListener(BusListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        BusListFragment busListFragment = fragment;
        int i = BusListFragment.DEFAULT_INDEX;
        g_2.f("this$0", busListFragment);
        ListScreenBinding listScreenBinding = busListFragment.binding;
        if (listScreenBinding == null) {
            g_2.k("binding");
            throw null;
        }
        // If the first pass sees a height of 0, the count is 0 and nothing is added, so the
        // container stays empty and a later layout pass tries again.
        if (listScreenBinding.placeHolder.getChildCount() == 0) {
            ListScreenBinding listScreenBinding2 = busListFragment.binding;
            if (listScreenBinding2 == null) {
                g_2.k("binding");
                throw null;
            }
            // As many 122dp placeholder rows as fit into the placeholder's height
            int placeholderCount = listScreenBinding2.placeHolder.getHeight() / (int) (122 * Resources.getSystem().getDisplayMetrics().density);
            int itemIndex = 1;
            if (1 <= placeholderCount) {
                while (true) {
                    LayoutInflater layoutInflater = busListFragment.getLayoutInflater();
                    ListScreenBinding listScreenBinding3 = busListFragment.binding;
                    if (listScreenBinding3 == null) {
                        g_2.k("binding");
                        throw null;
                    }
                    View inflate = layoutInflater.inflate(R.layout.bus_item_placeholder, listScreenBinding3.placeHolder, false);
                    ListScreenBinding listScreenBinding4 = busListFragment.binding;
                    if (listScreenBinding4 == null) {
                        g_2.k("binding");
                        throw null;
                    }
                    ViewGroup viewGroup = listScreenBinding4.placeHolder;
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the full
                    // width, keeps its own height, and is appended after the current last child.
                    viewGroup.addView(inflate, viewGroup.getChildCount(), new LinearLayout.LayoutParams(-1, -2));
                    if (itemIndex == placeholderCount) {
                        break;
                    } else {
                        itemIndex++;
                    }
                }
            }
        }
    }
}
