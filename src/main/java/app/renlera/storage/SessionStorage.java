package app.renlera.storage;

import app.renlera.device.Channel;
import app.survey.model.LiveItem;
import app.survey.model.ResponseSession;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Per-session state; getters marked nullable return null until the matching setter has been
 * called.
 */
public interface SessionStorage {
    void setUserId(@NotNull String userId);

    void setUserAttributes(@NotNull HashMap<String, Object> userAttributes);

    void setGroupId(@NotNull String groupId);

    @Nullable
    String getGroupId();

    void setTrackingMode(@NotNull ResponseSession trackingMode);

    @Nullable
    ResponseSession getTrackingMode();

    void setPlatform(@NotNull Channel platform);

    @Nullable
    Channel getPlatform();

    /**
     * Never null; an empty list means no events are pending.
     */
    @NotNull
    List<LiveItem> getPendingEvents();

    void addPendingEvent(@NotNull LiveItem pendingEvent);

    /**
     * Clears session state held by this store; which fields it clears is up to the implementation.
     */
    void resetSession();

    void setOptedIn(boolean optedIn);

    boolean isOptedIn();

    void setDebugMode(boolean debugMode);

    boolean isDebugMode();

    /**
     * Language is the only setter here that accepts null.
     */
    void setLanguage(@Nullable String language);

    @Nullable
    String getLanguage();

    void setApiKey(@NotNull String apiKey);

    @Nullable
    String getApiKey();
}
