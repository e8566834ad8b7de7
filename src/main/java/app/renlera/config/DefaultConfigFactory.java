/*
 * Supplies a new DefaultConfig on every get; the holder's one shared factory is what the component
 * hands to the survey interactor.
 */
package app.renlera.config;

import dagger.internal.Factory;

public final class DefaultConfigFactory implements Factory<DefaultConfig> {
    @Override
    public DefaultConfig get() {
        return new DefaultConfig();
    }

    // Shared factory instance
    public static final class DefaultConfigFactoryHolder {
        public static final DefaultConfigFactory INSTANCE = new DefaultConfigFactory();
    }
}
