package app.di;

import dagger.Module;

/**
 * Module of the database bindings; the factories build the database from the context alone.
 */
@Module
public final class DatabaseModule {

}
