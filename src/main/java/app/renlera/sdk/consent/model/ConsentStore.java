package app.renlera.sdk.consent.model;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Sends the host app's config (version and screens), and gives its version; true when the config is
 * accepted.
 */
public interface ConsentStore {
    boolean sendAppConfig();
    @NotNull String getAppVersion();
    boolean sendAppConfig(@NotNull List<String> screens);
}
