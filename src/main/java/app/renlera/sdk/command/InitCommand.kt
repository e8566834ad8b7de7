/*
 * Defines the command that carries an init configuration to the dispatcher.
 */
package app.renlera.sdk.command

import app.renlera.sdk.init.model.InitConfig

internal sealed class InitCommand : Command() {
    class Init(
        val config: InitConfig,
    ) : InitCommand()
}
