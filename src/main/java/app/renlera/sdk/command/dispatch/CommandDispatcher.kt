/*
 * Routes SDK commands to their interactors one at a time. Each call to dispatch adds the command
 * to the shared CommandQueue and starts a background drain. A mutex lets only one drain run at a
 * time, so commands are handled in the order the queue returns them. A drain that takes the lock
 * after another has emptied the queue finds nothing to poll and ends at once.
 */
package app.renlera.sdk.command.dispatch

import app.init.interactor.InitInteractor
import app.identity.interactor.IdentityInteractor
import app.renlera.sdk.analytics.event.EventService
import app.renlera.sdk.analytics.event.EventDispatcher
import app.logging.Logger
import app.renlera.sdk.command.Command
import app.renlera.sdk.command.CommandQueue
import app.renlera.sdk.command.IdentityCommand
import app.renlera.sdk.command.InitCommand
import app.renlera.sdk.command.QueuedCommand
import app.renlera.sdk.command.SurveyCommand
import app.renlera.sdk.command.TargetingCommand
import app.survey.interactor.LiveSurveyInteractor
import app.tracking.sync.CacheSyncController
import app.tracking.sync.TrackingEventHolder

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.threeten.bp.ZonedDateTime

/**
 * There is a single instance, so every caller shares one queue and one mutex.
 */
@Singleton
class CommandDispatcher @Inject constructor(
    val cmdQueue: CommandQueue,
    private val initInteractor: InitInteractor,
    private val startSurveyInteractor: LiveSurveyInteractor,
    private val identityInteractor: IdentityInteractor,
    private val targetingCheckRulesInteractor: EventService,
    private val targetingRefreshInteractor: EventDispatcher,
    private val trackingEventInteractor: TrackingEventHolder,
    private val trackingEventSendingInteractor: CacheSyncController,
    private val logger: Logger
) {
    /**
     * Guards the drain loop so that two coroutines never poll and handle commands concurrently.
     */
    private val mutex = Mutex()

    /**
     * Returns at once; the command runs later on an IO thread, after any commands already queued.
     */
    fun dispatch(command: Command) {
        cmdQueue.enqueue(command)
        processQueue()
    }

    fun processQueue() {
        // Each call builds a new scope on the IO dispatcher, so work keeps going after the caller
        // returns.
        CoroutineScope(Dispatchers.IO).launch {
            // withLock releases the lock even if a handler throws. If that happens, the commands
            // still queued wait for a later processQueue call.
            mutex.withLock {
                while (true) {
                    // A null from poll means the queue is empty and ends this drain.
                    val command = cmdQueue.poll() ?: break
                    logger.log("Command : ${command::class.simpleName}")
                    // A command type that matches no branch is logged and then dropped. TrackEvent
                    // is stamped with the time it is handled, not the time it was dispatched.
                    when (command) {
                        is InitCommand.Init -> initInteractor.initialize(command.config)
                        is SurveyCommand.StartSurvey -> startSurveyInteractor.startSurvey(command.surveyId)
                        is IdentityCommand.SetIdentity -> identityInteractor.syncIdentity(command.visitorId)
                        is IdentityCommand.SetVisitorProperties ->
                            identityInteractor.updateVisitorProperties(command.visitorProperties)
                        is TargetingCommand.Refresh -> targetingRefreshInteractor.refreshTargeting()
                        is TargetingCommand.Check -> targetingCheckRulesInteractor.checkTargetingRules()
                        is QueuedCommand.TrackEvent -> trackingEventInteractor.trackingEventRepository.saveTrackingEvent(
                            command.name, command.type, ZonedDateTime.now(), command.properties
                        )
                        is QueuedCommand.Flush -> trackingEventSendingInteractor.syncIdentityCache()
                    }
                }
            }
        }
    }
}
