/*
 * A Robolectric test that inflates the unified native ad layout and checks that
 * NativeAdBindingImpl sets nativeAdView to the root and each other field to the view with the
 * matching id.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dalrovia.transver.R;

@RunWith(RobolectricTestRunner.class)
public class NativeAdBindingTest {
    @Test
    public void eachFieldHoldsTheViewOfItsId() {
        Context context = ApplicationProvider.getApplicationContext();
        // Inflated without a parent, so root is the layout's top view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.ad_unified, null, false);

        // The first argument is null here, so the constructor must accept it.
        NativeAdBinding binding = new NativeAdBindingImpl(null, root);

        assertSame(root, binding.nativeAdView);
        // Comparing ids rather than instances checks that each field holds this layout's view with
        // that id.
        assertEquals(R.id.ad_app_icon, binding.appIcon.getId());
        assertEquals(R.id.ad_headline, binding.headline.getId());
        assertEquals(R.id.ad_advertiser, binding.advertiser.getId());
        assertEquals(R.id.ad_stars, binding.stars.getId());
        assertEquals(R.id.ad_body, binding.body.getId());
        assertEquals(R.id.ad_media, binding.media.getId());
        assertEquals(R.id.ad_price, binding.price.getId());
        assertEquals(R.id.ad_store, binding.store.getId());
        assertEquals(R.id.ad_call_to_action, binding.callToAction.getId());
    }
}
