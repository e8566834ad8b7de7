/*
 * Builds the channel service by handing a Retrofit from the provider to the module's
 * channelService method. Each get call fetches Retrofit again.
 */
package app.di

import a.a.a.h.api.ChannelApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit
import javax.inject.Provider

public class ChannelServiceFactory(
    appModule: CoreModule,
    retrofitProvider: Provider<Retrofit>
    ) : Factory<ChannelApi.ChannelService> {
    private val appModule: CoreModule = appModule

    private val retrofitProvider: Provider<Retrofit> = retrofitProvider

    public override fun get(): ChannelApi.ChannelService {
        // Dagger's check throws if the module returns null, so null is never injected.
        return Preconditions.checkNotNullFromProvides(appModule.channelService(retrofitProvider.get()))
    }
}
