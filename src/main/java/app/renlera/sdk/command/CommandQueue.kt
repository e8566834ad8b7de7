package app.renlera.sdk.command

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Thread-safe FIFO of the commands waiting for the dispatcher.
 */
class CommandQueue {
    private val commands = ConcurrentLinkedQueue<Command>()

    fun enqueue(command: Command) {
        commands.add(command)
    }

    /**
     * Returns null when empty and never blocks, so callers have to poll again later.
     */
    fun poll(): Command? = commands.poll()
}
