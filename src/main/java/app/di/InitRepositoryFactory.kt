/*
 * Lets InitInteractor look up a channel by key through AttributeLookup, while the instance behind
 * it comes from the ChannelRepository provider.
 */
package app.di

import app.renlera.sdk.network.di.ChannelRepository
import app.renlera.storage.AttributeLookup
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Provides ChannelRepository under the AttributeLookup type through the module.
 */
public class InitRepositoryFactory(
    appModule: CoreModule,
    initRepositoryImplProvider: Provider<ChannelRepository>
    ) : Factory<AttributeLookup> {
    private val appModule: CoreModule = appModule

    private val initRepositoryImplProvider: Provider<ChannelRepository> = initRepositoryImplProvider

    /**
     * Resolves the provider on every call and passes the result to the module. A null from
     * initRepository throws rather than reaching callers.
     */
    public override fun get(): AttributeLookup =
            Preconditions.checkNotNullFromProvides(appModule.initRepository(initRepositoryImplProvider.get()))
}
