/*
 * Turns a DeviceConfigurationRepositoryImpl from its provider into the
 * DeviceConfigurationRepository type through the module. get asks the provider first, then hands
 * that instance to the module method.
 */
package app.di

import app.renlera.sdk.network.di.DeviceConfigurationRepositoryImpl
import app.renlera.sdk.analytics.repository.DeviceConfigurationRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class DeviceConfigurationRepositoryFactory(
    appModule: CoreModule,
    deviceConfigurationRepositoryImplProvider: Provider<DeviceConfigurationRepositoryImpl>
    ) : Factory<DeviceConfigurationRepository> {
    private val appModule: CoreModule = appModule

    private val deviceConfigurationRepositoryImplProvider: Provider<DeviceConfigurationRepositoryImpl> =
        deviceConfigurationRepositoryImplProvider

    /**
     * Because of Dagger's null check, a null from the module throws when it is injected.
     */
    public override fun get(): DeviceConfigurationRepository =
            Preconditions.checkNotNullFromProvides(appModule.deviceConfigurationRepository(deviceConfigurationRepositoryImplProvider.get()))
}
