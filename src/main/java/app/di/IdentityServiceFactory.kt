/*
 * Builds RespondentApi.RespondentService by handing a Retrofit from the provider to the module's
 * identityService method on every get call.
 */
package app.di

import a.a.a.h.api.RespondentApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit
import javax.inject.Provider

public class IdentityServiceFactory(
    appModule: CoreModule,
    retrofitProvider: Provider<Retrofit>
    ) : Factory<RespondentApi.RespondentService> {
    private val appModule: CoreModule = appModule

    private val retrofitProvider: Provider<Retrofit> = retrofitProvider

    /**
     * Throws if the module yields null rather than injecting it.
     */
    public override fun get(): RespondentApi.RespondentService =
            Preconditions.checkNotNullFromProvides(appModule.identityService(retrofitProvider.get()))
}
