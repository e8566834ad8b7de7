/*
 * get returns a new dependency-free EventMetadataProvider each time. The nested holder creates its
 * single factory when that holder class is first used.
 */
package app.renlera.sdk.analytics.event.builder;

import dagger.internal.Factory;

public final class EventMetadataProviderFactory implements Factory<EventMetadataProvider> {
    @Override
    public EventMetadataProvider get() {
        return new EventMetadataProvider();
    }

    // Shared factory instance
    public static final class EventMetadataProviderHolder {
        public static final EventMetadataProviderFactory instance = new EventMetadataProviderFactory();
    }
}
