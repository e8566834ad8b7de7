/*
 * Chooses which survey to start. checkTargetingRules reads the session time and per-survey rules
 * from the target cache and evaluates every rule of a survey through the rule class for its kind.
 * It then starts the first survey, in map order, whose rules all hold. startedInSession ties
 * starts to the cache's session time.
 */
package app.renlera.sdk.analytics.event

import app.renlera.device.TargetSpec
import app.renlera.sdk.analytics.event.builder.EventBatch
import app.renlera.sdk.analytics.event.builder.EventFactory
import app.renlera.sdk.analytics.event.builder.EventMetadataProvider
import app.renlera.sdk.analytics.event.builder.EventNameProvider
import app.renlera.sdk.analytics.event.builder.EventPayloadProvider
import app.renlera.sdk.analytics.event.builder.EventRequest
import app.renlera.sdk.targeting.repository.TargetCacheRepository
import app.renlera.storage.SessionStorage
import app.survey.interactor.SessionTracker
import javax.inject.Provider
import org.threeten.bp.LocalDateTime

/**
 * Starts the first survey whose rules all hold, once per targeting session and not while a survey
 * is reduced. The session tracker comes through a Provider because it dispatches through the
 * dispatcher that holds this class.
 */
class EventServiceImpl(
    private val targetCacheRepository: TargetCacheRepository,
    private val cacheRepository: SessionStorage,
    private val sessionTracker: Provider<SessionTracker>,
    private val screenRule: EventNameProvider,
    private val statefulRule: EventPayloadProvider,
    private val visitorPropertyRule: EventMetadataProvider,
    private val delayRule: EventFactory,
    private val deviceRule: EventRequest,
    private val localeRule: EventBatch,
) : EventService {
    /**
     * This is null until the first start and lives only in this instance.
     */
    private var startedInSession: LocalDateTime? = null

    override fun checkTargetingRules() {
        // Without a session time, no rule is checked.
        val sessionTime = targetCacheRepository.getSessionTime() ?: return
        // After a start at session time T, every later check returns until the cache holds a
        // different session time.
        if (startedInSession == sessionTime || cacheRepository.isSurveyReduced()) return

        // all is true on an empty list, so a survey with no rules starts at the first check.
        val surveyId = targetCacheRepository.getTargeting().entries
            .firstOrNull { (_, rules) -> rules.all { holds(it, sessionTime) } }?.key ?: return
        // The time is recorded before the start call, so the same session does not start a survey
        // again even if that call throws.
        startedInSession = sessionTime
        // The tracker is resolved only here, at the moment a survey starts.
        sessionTracker.get().startSurvey(surveyId)
    }

    /**
     * Screen rules use the current activity name. Visitor property, multiple and recurrence rules
     * hold only when the stored targeting check maps their id to true. An unsupported rule makes
     * its whole survey fail.
     */
    private fun holds(rule: TargetSpec, sessionTime: LocalDateTime): Boolean = when (rule) {
        is TargetSpec.ScreenTarget -> screenRule.holds(rule, targetCacheRepository.currentActivityName)
        is TargetSpec.DeviceTarget -> deviceRule.holds(rule)
        is TargetSpec.LanguageTarget -> localeRule.holds(rule)
        is TargetSpec.CountryTarget -> localeRule.holds(rule)
        is TargetSpec.DelayTarget -> delayRule.holds(rule, sessionTime)
        is TargetSpec.VisitorPropertyTarget -> visitorPropertyRule.holds(rule, targetCacheRepository.getTargetingCheck())
        is TargetSpec.MultipleTarget, is TargetSpec.RecurrenceTarget ->
            statefulRule.holds(rule, targetCacheRepository.getTargetingCheck())
        is TargetSpec.NotSupportedTarget -> false
    }
}
