package app.renlera.sdk.command

/**
 * Base of every command that goes through the CommandQueue.
 */
sealed class Command
