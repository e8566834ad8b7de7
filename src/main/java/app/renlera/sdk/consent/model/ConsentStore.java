package app.renlera.sdk.consent.model;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Consent state: whether enabled, a non-null token, and a permission check over a non-null list.
 */
public interface ConsentStore {
    boolean isEnabled();
    @NotNull String getToken();
    boolean hasPermissions(@NotNull List<String> permissions);
}
