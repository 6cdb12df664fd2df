/*
 * ThreeTenBP zone-rules initializer that reads the TZDB data file from the app's assets and
 * registers it as a zone rules provider.
 */
package app.nortatia;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class TzdbAssetLoader extends ZoneRulesInitializer {
    public final String assetPath;
    public final Context context;

    public TzdbAssetLoader(Context context) {
        this.context = context;
        this.assetPath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    public final void initializeProviders() {
        InputStream inputStream = null;
        TzdbZoneRulesProvider rulesSource;
        // The provider reads the stream in its constructor, so the finally block can close it
        // before registration. Errors on close are ignored.
        try {
            inputStream = this.context.getAssets().open(this.assetPath);
            rulesSource = new TzdbZoneRulesProvider(inputStream);
        } catch (IOException e) {
            // A missing or unreadable asset ends initialization with an IllegalStateException that
            // names the path.
            throw new IllegalStateException(this.assetPath + " missing from assets", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
        }
        ZoneRulesProvider.registerProvider(rulesSource);
    }
}
