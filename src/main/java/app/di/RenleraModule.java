/*
 * Declares no bindings, yet its instance still feeds Moshi and the adapter factories.
 */
package app.di;

import dagger.Module;

@Module
public final class RenleraModule {

}
