/*
 * Holds one survey session's state: visitor, channel, response session, collected widgets, two
 * flags and the survey and respondent ids. Every object getter may return null except the widget
 * list, and the visitor id and properties can be set but not read back through this interface. The
 * component shares one instance across all its consumers, so a write from one is seen by every
 * other.
 */
package app.renlera.storage;

import app.renlera.device.Channel;
import app.survey.model.LiveItem;
import app.survey.model.ResponseSession;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionStorage {
    void setVisitorId(@NotNull String visitorId);

    void setVisitorProperties(@NotNull HashMap<String, Object> visitorProperties);

    void setChannelId(@NotNull String channelId);

    @Nullable
    String getChannelId();

    void setResponseSession(@NotNull ResponseSession responseSession);

    @Nullable
    ResponseSession getResponseSession();

    void setChannel(@NotNull Channel channel);

    @Nullable
    Channel getChannel();

    /**
     * Never null; an empty list means no widget has come yet.
     */
    @NotNull
    List<LiveItem> getSurveyWidgets();

    void addSurveyWidget(@NotNull LiveItem surveyWidget);

    void resetSession();

    void setSurveyReduced(boolean surveyReduced);

    boolean isSurveyReduced();

    void setResponseStarted(boolean responseStarted);

    boolean isResponseStarted();

    /**
     * The survey id is the only setter here that accepts null.
     */
    void setSurveyId(@Nullable String surveyId);

    @Nullable
    String getSurveyId();

    void setRespondentId(@NotNull String respondentId);

    @Nullable
    String getRespondentId();
}
