/*
 * Sends cached tracking events for the stored channel and respondent. After a successful send, it
 * saves any event names not already stored as custom screens, reports them through sendAppConfig
 * and clears the cache.
 */
package app.tracking.sync

import app.renlera.storage.SessionStorage
import app.renlera.sdk.consent.model.ConsentStore
import app.renlera.sdk.tracking.repository.TrackingEventRepository
import javax.inject.Inject

class CacheSyncController @Inject constructor(
	val cacheRepository: SessionStorage,
	val trackingEventRepository: TrackingEventRepository,
	val appConfigRepository: ConsentStore,
) {
	fun syncIdentityCache() {
		val channelId = cacheRepository.getChannelId()
		val respondentId = cacheRepository.getRespondentId()

		// Both the channel id and the respondent id must be present and non-empty, otherwise nothing is
		// synced or flushed.
		if (channelId.isNullOrEmpty() || respondentId.isNullOrEmpty()) return

		// If the send returns false, the events stay cached and nothing else happens until a later
		// call.
		if (trackingEventRepository.sendTrackingEvents(channelId, respondentId)) {
			val cachedItems = trackingEventRepository.getDistinctEventNames()
			val syncedItems = trackingEventRepository.getCustomScreenNames()

			// For example, cached names [home, cart] with synced [cart] give [home].
			val newItems = cachedItems.filter { it !in syncedItems }

			if (newItems.isNotEmpty()) {
				trackingEventRepository.saveCustomScreens(newItems)
				appConfigRepository.sendAppConfig(newItems)
			}
			// Clears the cache after a successful send even when there are no new names.
			trackingEventRepository.clearTrackingEvents()
		}
	}
}
