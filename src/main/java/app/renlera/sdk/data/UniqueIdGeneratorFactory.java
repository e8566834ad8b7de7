/*
 * Dagger factory with no inputs that builds a new DeviceConfigurationRepositoryImpl on each get();
 * the nested holder keeps a single static factory instance to reuse.
 */
package app.renlera.sdk.data;

import app.renlera.sdk.network.di.DeviceConfigurationRepositoryImpl;

import dagger.internal.Factory;

public final class UniqueIdGeneratorFactory implements Factory<DeviceConfigurationRepositoryImpl> {
    @Override
    public DeviceConfigurationRepositoryImpl get() {
        return new DeviceConfigurationRepositoryImpl();
    }

    // Shared factory instance
    public static final class UniqueIdGeneratorHolder {
        public static final UniqueIdGeneratorFactory instance = new UniqueIdGeneratorFactory();
    }
}
