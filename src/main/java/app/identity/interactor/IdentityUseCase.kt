/*
 * Turns identity and visitor property calls into identity commands handed to the command
 * dispatcher.
 */
package app.identity.interactor

import app.renlera.sdk.command.IdentityCommand
import app.renlera.sdk.command.dispatch.CommandDispatcher

class IdentityUseCase(private val commandDispatcher: CommandDispatcher) {
    fun setIdentity(visitorId: String) {
        commandDispatcher.dispatch(IdentityCommand.SetIdentity(visitorId))
    }

    fun setVisitorProperties(visitorProperties: HashMap<String, Any>) {
        // The map is copied, so changes the caller makes later do not alter the queued command.
        commandDispatcher.dispatch(IdentityCommand.SetVisitorProperties(HashMap(visitorProperties)))
    }
}
