/*
 * Turns tracking calls into queued commands: track wraps the name, type and optional properties in
 * a TrackEvent, and flush sends a Flush, both through the dispatcher.
 */
package app.tracking.sync

import app.renlera.sdk.command.QueuedCommand
import app.renlera.sdk.command.dispatch.CommandDispatcher

class TrackingEventUseCase(private val commandDispatcher: CommandDispatcher) {
    fun track(name: String, type: String, properties: HashMap<String, Any>?) {
        commandDispatcher.dispatch(QueuedCommand.TrackEvent(name, type, properties))
    }

    fun flush() {
        commandDispatcher.dispatch(QueuedCommand.Flush)
    }
}
