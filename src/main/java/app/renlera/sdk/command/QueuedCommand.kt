/*
 * Defines commands that record a tracking event with optional properties, or flush tracked data.
 */
package app.renlera.sdk.command

import java.util.HashMap

internal sealed class QueuedCommand : Command() {
    class TrackEvent(
        val name: String,
        val type: String,
        val properties: HashMap<String, Any>?
    ) : QueuedCommand()

    object Flush : QueuedCommand()
}
