package app.tracking.controller

import app.renlera.sdk.targeting.repository.TargetCacheRepository
import app.tracking.sync.TrackingEventUseCase

/**
 * Stores the event for the next flush; a tracked screen becomes the current screen for targeting.
 */
class TrackingEventController(
    private val trackingEventUseCase: TrackingEventUseCase,
    private val targetCacheRepository: TargetCacheRepository,
) {
    fun sendEvent(name: String, type: String, data: HashMap<String, Any>?) {
        // Only the exact type "screen" changes the targeting screen; "track" events and other
        // types leave it alone.
        if (type == "screen") {
            // This is set at once, before storage, so a targeting check sees the screen before any
            // flush.
            targetCacheRepository.currentActivityName = name
        }
        trackingEventUseCase.track(name, type, data)
    }
}
