/*
 * Each get returns a new EventNameProvider, which needs no dependencies. The holder's factory is
 * created once, on first use of that class.
 */
package app.renlera.sdk.analytics.event.builder;

import dagger.internal.Factory;

public final class EventNameProviderFactory implements Factory<EventNameProvider> {
    @Override
    public EventNameProvider get() {
        return new EventNameProvider();
    }

    // Shared factory instance
    public static final class EventNameProviderHolder {
        public static final EventNameProviderFactory instance = new EventNameProviderFactory();
    }
}
