/*
 * Holds the Renlera SDK object and exposes small binding methods. One pulls the Android Context
 * from it, two turn a Retrofit into API service clients, and the rest return a concrete repository
 * unchanged under the interface type that other code asks for.
 */
package app.di

import a.a.a.h.api.ChannelApi
import a.a.a.h.api.RespondentApi
import android.content.Context
import app.renlera.sdk.Renlera
import app.renlera.sdk.analytics.repository.DeviceConfigurationRepository
import app.renlera.sdk.network.di.ChannelRepository
import app.renlera.sdk.network.di.DeviceConfigurationRepositoryImpl
import app.renlera.sdk.network.di.IdentityRepositoryImpl
import app.renlera.sdk.network.di.LiveMessageManager
import app.renlera.sdk.network.di.PreferencesStore
import app.renlera.sdk.survey.repository.LiveSurveyRepository
import app.renlera.storage.AttributeLookup
import app.renlera.storage.PreferenceStore
import app.sdk.internal.identity.repository.IdentityRepository
import dagger.Module
import retrofit2.Retrofit

@Module
public class CoreModule(
  val sdk: Renlera
) {
  /**
   * The !! throws a NullPointerException when the SDK has no Context yet, so this can only be
   * called once one is available.
   */
  fun context(): Context = sdk.getContext()!!

  fun channelService(retrofit: Retrofit): ChannelApi.ChannelService =
    retrofit.create(ChannelApi.ChannelService::class.java)

  fun identityService(retrofit: Retrofit): RespondentApi.RespondentService =
    retrofit.create(RespondentApi.RespondentService::class.java)

  /**
   * This and the methods below return their argument as is; only the declared type changes.
   */
  fun dataStoreRepository(impl: PreferencesStore): PreferenceStore = impl

  fun identityRepository(impl: IdentityRepositoryImpl): IdentityRepository = impl

  fun initRepository(impl: ChannelRepository): AttributeLookup = impl

  fun liveSurveyRepository(impl: LiveMessageManager): LiveSurveyRepository = impl

  fun deviceConfigurationRepository(impl: DeviceConfigurationRepositoryImpl): DeviceConfigurationRepository = impl
}
