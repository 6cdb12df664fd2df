/*
 * Robolectric tests that run setStatusText and tintStatusIcon on real views with the same schedule
 * and check the text and the tint together. A time inside the range gives the transiting string
 * and verde. A range whose start equals its end, or text that cannot be parsed, gives stopped and
 * red.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textview.MaterialTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalTime;

import dalrovia.transver.R;

/** The bus detail's status, from its "HH:mm-HH:mm" schedule. */
@RunWith(RobolectricTestRunner.class)
public class BindingAdaptersTest {
    /**
     * Wrapped in ProTheme so the views are created under the app's theme.
     */
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.ProTheme);
    private final MaterialTextView status = new MaterialTextView(context);
    private final AppCompatImageView icon = new AppCompatImageView(context);

    private void show(String schedule) {
        BindingAdapters.setStatusText(status, schedule);
        BindingAdapters.tintStatusIcon(icon, schedule);
    }

    @Test
    public void aBusInsideItsScheduleIsTransiting() {
        LocalTime now = LocalTime.now();
        // The test is skipped, not failed, at exactly midnight and during the last minute of the
        // day, where now is not strictly inside the range.
        assumeTrue(now.isAfter(LocalTime.of(0, 0)) && now.isBefore(LocalTime.of(23, 59)));
        show("00:00-23:59");

        assertEquals(context.getString(R.string.transiting), status.getText().toString());
        assertEquals(context.getColor(R.color.verde), icon.getImageTintList().getDefaultColor());
    }

    @Test
    public void outsideItsScheduleOrWithAnUnreadableOneABusIsStopped() {
        // Both inputs must reach the same stopped state, so one loop checks them the same way.
        for (String schedule : new String[]{"12:00-12:00", "sin horario"}) {
            show(schedule);

            assertEquals(context.getString(R.string.stopped), status.getText().toString());
            assertEquals(context.getColor(R.color.red), icon.getImageTintList().getDefaultColor());
        }
    }
}
