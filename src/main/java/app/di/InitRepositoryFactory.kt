package app.di

import app.renlera.sdk.network.di.ChannelRepository
import app.data.InitRepositoryImpl
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Provides InitRepositoryImpl under the ChannelRepository type through the module.
 */
public class InitRepositoryFactory(
    appModule: AppModule,
    initRepositoryImplProvider: Provider<InitRepositoryImpl>
    ) : Factory<ChannelRepository> {
    private val appModule: AppModule = appModule

    private val initRepositoryImplProvider: Provider<InitRepositoryImpl> = initRepositoryImplProvider

    /**
     * Each get() takes a new implementation from its provider and rejects a null module result.
     */
    public override fun get(): ChannelRepository =
            Preconditions.checkNotNullFromProvides(appModule.initRepository(initRepositoryImplProvider.get()))
}
