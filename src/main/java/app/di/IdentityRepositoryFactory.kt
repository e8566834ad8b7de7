/*
 * Provides the IdentityRepository that IdentityInteractor injects, by passing an
 * IdentityRepositoryImpl from its provider through the module's identityRepository method.
 */
package app.di

import app.renlera.sdk.network.di.IdentityRepositoryImpl
import app.sdk.internal.identity.repository.IdentityRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class IdentityRepositoryFactory(
    appModule: CoreModule,
    identityRepositoryImplProvider: Provider<IdentityRepositoryImpl>
    ) : Factory<IdentityRepository> {
    private val appModule: CoreModule = appModule

    private val identityRepositoryImplProvider: Provider<IdentityRepositoryImpl> = identityRepositoryImplProvider

    /**
     * Each call asks the provider again, and a null from the module throws instead of reaching
     * IdentityInteractor.
     */
    public override fun get(): IdentityRepository =
            Preconditions.checkNotNullFromProvides(appModule.identityRepository(identityRepositoryImplProvider.get()))
}
