package app.renlera.storage;

import org.jetbrains.annotations.NotNull;

/**
 * The storage key getter is non-null, so implementations need a default before any set.
 */
public interface PreferenceStore {

    void setTrackingEnabled(boolean trackingEnabled);

    boolean isTrackingEnabled();

    @NotNull
    String getStorageKey();

    void setStorageKey(@NotNull String storageKey);

}
