package settings;

/**
 * Stands for Crashlytics' SettingsProvider, the settings its background initialisation reads (type
 * only).
 */
public interface SettingsSource {
}
