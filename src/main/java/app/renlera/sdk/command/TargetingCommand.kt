package app.renlera.sdk.command

/**
 * Refresh fetches the channel's targeting again; Check evaluates the rules against it.
 */
internal sealed class TargetingCommand : Command() {
    /**
     * An object because it carries no data, so one instance serves every dispatch.
     */
    object Refresh : TargetingCommand()

    object Check : TargetingCommand()
}
