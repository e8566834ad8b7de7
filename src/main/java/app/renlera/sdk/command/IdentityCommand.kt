/*
 * Commands that set the visitor id or send visitor properties, whose values may be null.
 */
package app.renlera.sdk.command

import java.util.HashMap

internal sealed class IdentityCommand : Command() {
    class SetIdentity(
        val visitorId: String,
    ) : IdentityCommand()

    class SetVisitorProperties(
        val visitorProperties: HashMap<String, Any?>,
    ) : IdentityCommand()
}
