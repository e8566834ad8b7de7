/*
 * Builds a TrackingEventService by letting the Retrofit from its provider generate an
 * implementation of that interface, so its requests go through that Retrofit's base URL, HTTP
 * client and converters.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit
import a.a.a.h.api.TrackingEventApi

public class TrackingEventServiceFactory(
  val module: CoreModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<TrackingEventApi.TrackingEventService> {
  public override fun `get`(): TrackingEventApi.TrackingEventService {
    val retrofit = retrofitProvider.get()
    return Preconditions.checkNotNullFromProvides(
      retrofit.create(TrackingEventApi.TrackingEventService::class.java)
    )
  }
}
