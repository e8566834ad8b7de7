/*
 * Dagger factory with no inputs that builds a new UniqueIdGenerator on each get(); the nested
 * holder keeps one static factory instance.
 */
package app.renlera.sdk.data;

import app.renlera.sdk.network.di.UniqueIdGenerator;

import dagger.internal.Factory;

public final class ResponseMapperFactory implements Factory<UniqueIdGenerator> {
    @Override
    public UniqueIdGenerator get() {
        return new UniqueIdGenerator();
    }

    // Shared factory instance
    public static final class ResponseMapperHolder {
        public static final ResponseMapperFactory instance = new ResponseMapperFactory();
    }
}
