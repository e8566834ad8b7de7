/*
 * Dagger factory with no inputs that builds a new InMemoryCacheRepository on each get(); the
 * nested holder keeps one static factory instance.
 */
package app.renlera.sdk.data;

import app.renlera.sdk.network.di.InMemoryCacheRepository;

import dagger.internal.Factory;

public final class StorageFactory implements Factory<InMemoryCacheRepository> {
    @Override
    public InMemoryCacheRepository get() {
        return new InMemoryCacheRepository();
    }

    // Shared factory instance
    public static final class StorageHolder {
        public static final StorageFactory instance = new StorageFactory();
    }
}
