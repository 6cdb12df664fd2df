package app.nortatia;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import zone.RulesInitializer;
import zone.RulesRegistry;
import zone.TzdbRulesSource;

public final class TzdbAssetLoader extends RulesInitializer {
    public final String assetPath;
    public final Context context;

    public TzdbAssetLoader(Context context) {
        this.context = context;
        this.assetPath = "org/threeten/bp/TZDB.dat";
    }

    /**
     * A missing or unreadable asset becomes an IllegalStateException. The stream is closed on
     * every path, and errors from close are ignored. Registration happens only after parsing
     * succeeds and the stream has been closed.
     */
    @Override
    public final void initialize() {
        InputStream inputStream = null;
        TzdbRulesSource rulesSource;
        try {
            inputStream = this.context.getAssets().open(this.assetPath);
            rulesSource = new TzdbRulesSource(inputStream);
        } catch (IOException e) {
            throw new IllegalStateException(this.assetPath + " missing from assets", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
        }
        RulesRegistry.register(rulesSource);
    }
}
