package app.di

import app.data.api.identity.IdentityApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit
import javax.inject.Provider

/**
 * Builds the identity service from the injected Retrofit instance.
 */
public class IdentityServiceFactory(
    appModule: AppModule,
    retrofitProvider: Provider<Retrofit>
    ) : Factory<IdentityApi.IdentityService> {
    private val appModule: AppModule = appModule

    private val retrofitProvider: Provider<Retrofit> = retrofitProvider

    /**
     * Throws if the module returns null; Retrofit is fetched on each call.
     */
    public override fun get(): IdentityApi.IdentityService =
            Preconditions.checkNotNullFromProvides(appModule.identityService(retrofitProvider.get()))
}
