/*
 * Checks that TzdbAssetLoader, given assets that lack the time-zone rules file, throws
 * IllegalStateException whose message names the asset path it looked for.
 */
package app.nortatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TzdbAssetLoaderTest {
    @Test
    public void assetsWithoutTheRulesFailWithTheAssetPath() {
        // The framework's own assets hold no TZDB.dat.
        Context withoutRules = new ContextWrapper(ApplicationProvider.getApplicationContext()) {
            // Replacing only the AssetManager with the system one hides the app's own assets while
            // the rest of the context stays the application's.
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };

        IllegalStateException error = assertThrows(IllegalStateException.class, () -> new TzdbAssetLoader(withoutRules).initializeProviders());
        // The message names the path under which the rules file is looked up in assets.
        assertEquals("org/threeten/bp/TZDB.dat missing from assets", error.getMessage());
    }
}
