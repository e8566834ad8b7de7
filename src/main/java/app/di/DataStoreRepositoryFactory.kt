/*
 * Exposes the PreferencesStore from its provider as a PreferenceStore by passing it through the
 * module's dataStoreRepository method on each get call.
 */
package app.di

import app.renlera.storage.PreferenceStore
import app.renlera.sdk.network.di.PreferencesStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class DataStoreRepositoryFactory(
    appModule: CoreModule,
    dataStoreRepositoryImplProvider: Provider<PreferencesStore>
    ) : Factory<PreferenceStore> {
    private val appModule: CoreModule = appModule

    private val dataStoreRepositoryImplProvider: Provider<PreferencesStore> = dataStoreRepositoryImplProvider

    /**
     * A null result from the module throws instead of being injected.
     */
    public override fun get(): PreferenceStore =
            Preconditions.checkNotNullFromProvides(appModule.dataStoreRepository(dataStoreRepositoryImplProvider.get()))
}
