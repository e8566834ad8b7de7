/*
 * Refreshes the targeting kept for the session's channel. It looks the channel up by the stored id
 * and caches the channel and its targeting. For a known respondent, it then asks for the stateful
 * rules' answers and stores them as the targeting check.
 */
package app.renlera.sdk.analytics.event

import app.logging.Logger
import app.renlera.sdk.mapping.isStatefulRule
import app.renlera.sdk.targeting.repository.Repository
import app.renlera.sdk.targeting.repository.TargetCacheRepository
import app.renlera.storage.AttributeLookup
import app.renlera.storage.SessionStorage

class EventDispatcherImpl(
    private val cacheRepository: SessionStorage,
    private val targetCacheRepository: TargetCacheRepository,
    private val channelRepository: AttributeLookup,
    private val targetingCheckRepository: Repository,
    private val logger: Logger,
) : EventDispatcher {
    override fun refreshTargeting() {
        // With no stored channel id, nothing is refreshed or logged.
        val channelId = cacheRepository.getChannelId() ?: return
        // If the lookup finds nothing, the previously cached targeting stays and is used below.
        channelRepository.findAttributeByKey(channelId)?.let { channel ->
            cacheRepository.setChannel(channel)
            targetCacheRepository.setTargeting(channel.targeting)
        }
        targetCacheRepository.setChannelId(channelId)

        // Only the stateful rules need the service's answer, and only for a known respondent.
        val respondentId = cacheRepository.getRespondentId()
        // Keeps only the stateful rule ids per survey. For example, {s1: [screen-1, multiple-1],
        // s2: [screen-2]} becomes {s1: [multiple-1]}.
        val statefulRules = targetCacheRepository.getTargeting()
            .mapValues { (_, rules) -> rules.filter { it.isStatefulRule() }.map { it.id } }
            .filterValues { it.isNotEmpty() }
        if (!respondentId.isNullOrEmpty() && statefulRules.isNotEmpty()) {
            // A null result leaves the earlier targeting check in place.
            targetingCheckRepository.fetchTargetingCheck(channelId, respondentId, statefulRules)?.let {
                targetCacheRepository.setTargetingCheck(it)
            }
        }
        logger.log("Targeting refreshed : $channelId")
    }
}
