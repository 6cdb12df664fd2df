/*
 * Holds only the revision date passed in; the Date reference is kept as given, not copied.
 */
package cache;

import java.util.Date;

/**
 * Stands for Remote Config's ConfigContainer: a set of settings; revision is when it was fetched.
 */
public final class SettingsContainer {
    public final Date revision;

    public SettingsContainer(Date revision) {
        this.revision = revision;
    }
}
