/*
 * Each get makes a new, empty CommandQueue, so code that must share queued commands needs one
 * instance rather than a second get.
 */
package app.renlera.sdk.command;

import dagger.internal.Factory;

public final class CommandQueueFactory implements Factory<CommandQueue> {
    @Override
    public CommandQueue get() {
        return new CommandQueue();
    }

    // Shared factory instance
    public static final class CommandQueueFactoryHolder {
        public static final CommandQueueFactory instance = new CommandQueueFactory();
    }
}
