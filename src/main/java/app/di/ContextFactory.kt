/*
 * Hands out the module's context and throws if the module returns null.
 */
package app.di

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Preconditions

public class ContextFactory(
    appModule: CoreModule
    ) : Factory<Context> {
    private val appModule: CoreModule = appModule

    public override fun get(): Context = Preconditions.checkNotNullFromProvides(appModule.context())
}
