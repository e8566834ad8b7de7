package app.renlera.sdk.analytics.event.builder

import app.renlera.device.TargetSpec
import org.threeten.bp.Clock
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

/**
 * Delay rule: holds once its seconds have passed since the session started.
 */
class EventFactory(private val clock: Clock) {
    /**
     * Whole seconds: with a 2-second delay, 1.9 s fails and 2.0 s holds. A session time in the
     * future fails for any non-negative delay.
     */
    fun holds(rule: TargetSpec.DelayTarget, sessionTime: LocalDateTime): Boolean =
        Duration.between(sessionTime, LocalDateTime.now(clock)).seconds >= rule.delay
}
