/*
 * Supplies a Logger built from the module's getSdk value, making a new one on every get; the
 * component does not cache this factory.
 */
package app.di;

import app.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory<Logger> {
    public final CoreModule module;

    public ApiClientFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public Logger get() {
        return Preconditions.checkNotNullFromProvides(new Logger(module.getSdk()));
    }
}
