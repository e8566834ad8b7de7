package app.renlera.storage;

import org.jetbrains.annotations.NotNull;

/**
 * The app version getter is non-null, so implementations need a default before any set.
 */
public interface PreferenceStore {

    void setTrackingEnabled(boolean trackingEnabled);

    boolean isTrackingEnabled();

    @NotNull
    String getAppVersion();

    void setAppVersion(@NotNull String appVersion);

}
