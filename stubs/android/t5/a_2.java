// Stand-in for the Play services notice shown in a map view whose map cannot be created, under the
// name the app's MapFragment calls (t5.a_2.a). The stand-in map is always created, so it shows only
// if that ever fails.
package t5;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class a_2 {
    private a_2() {
    }

    public static void a(FrameLayout container) {
        TextView notice = new TextView(container.getContext());
        notice.setText("The map is not available.");
        notice.setGravity(Gravity.CENTER);
        container.removeAllViews();
        container.addView(notice, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
