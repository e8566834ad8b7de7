/*
 * get returns a new EventPayloadProvider each time, with nothing to inject. The nested holder
 * keeps one factory, created when it is first used.
 */
package app.renlera.sdk.analytics.event.builder;

import dagger.internal.Factory;

public final class EventPayloadProviderFactory implements Factory<EventPayloadProvider> {
    @Override
    public EventPayloadProvider get() {
        return new EventPayloadProvider();
    }

    // Shared factory instance
    public static final class EventPayloadProviderHolder {
        public static final EventPayloadProviderFactory instance = new EventPayloadProviderFactory();
    }
}
