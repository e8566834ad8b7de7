package app.analytics.repository

import app.renlera.sdk.command.TargetingCommand
import app.renlera.sdk.command.dispatch.CommandDispatcher

/**
 * Dispatches the targeting refresh and check for the lifecycle tracker.
 */
class SessionRepository(private val commandDispatcher: CommandDispatcher) {
    /**
     * Both calls only dispatch a command object; what runs, and when, is up to the
     * CommandDispatcher.
     */
    fun refreshTargeting() {
        commandDispatcher.dispatch(TargetingCommand.Refresh)
    }

    fun checkTargeting() {
        commandDispatcher.dispatch(TargetingCommand.Check)
    }
}
