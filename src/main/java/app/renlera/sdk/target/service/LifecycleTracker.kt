/*
 * start() sets the running flag and calls refreshTargeting on the caller's thread before
 * scheduling anything, so the refresh is requested before the first check.
 */
package app.renlera.sdk.target.service

import app.analytics.repository.SessionRepository
import app.tracking.sync.TrackingEventUseCase
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * While an activity is resumed: refreshes the targeting once, then checks the rules and flushes
 * the events every second.
 */
class LifecycleTracker(
    private val scheduledExecutorService: ScheduledExecutorService,
    private val sessionRepository: SessionRepository,
    private val trackingEventUseCase: TrackingEventUseCase,
) {
    val running = AtomicBoolean(false)
    var scheduledTask: ScheduledFuture<*>? = null

    fun start() {
        running.set(true)
        sessionRepository.refreshTargeting()
        // Fixed rate with a one-second first delay: if started at t=0, runs come at about 1, 2 and
        // 3 s, and each run checks before it flushes. A run that throws stops all later runs.
        scheduledTask = scheduledExecutorService.scheduleAtFixedRate({
            sessionRepository.checkTargeting()
            trackingEventUseCase.flush()
        }, PERIOD_SECONDS, PERIOD_SECONDS, TimeUnit.SECONDS)
    }

    companion object {
        private const val PERIOD_SECONDS = 1L
    }
}
