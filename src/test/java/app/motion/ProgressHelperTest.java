/*
 * Checks that ProgressHelper, once inside a ConstraintLayout, keeps the progress it is given and
 * resolves its referenced ids to sibling views in the order the ids were listed, leaving a null
 * slot for an id that matches no view.
 */
package app.motion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressHelperTest {
    @Test
    public void setProgressLooksUpTheReferencedViews() {
        Context context = ApplicationProvider.getApplicationContext();
        ConstraintLayout layout = new ConstraintLayout(context);
        View first = new View(context);
        first.setId(11);
        View second = new View(context);
        second.setId(12);
        layout.addView(first);
        layout.addView(second);
        ProgressHelper helper = new ProgressHelper(context, null);
        // Id 13 has no view, so its entry stays null.
        helper.setReferencedIds(new int[]{12, 11, 13});
        // The helper joins the layout after its ids are set, so both siblings are already present
        // when it looks them up.
        layout.addView(helper);

        // setProgress fills taggedViews; the array follows the order passed to setReferencedIds,
        // not the order of addView.
        helper.setProgress(0.5f);

        assertEquals(0.5f, helper.getProgress(), 0f);
        assertArrayEquals(new View[]{second, first, null}, helper.taggedViews);
    }
}
