/*
 * Builds a TargetingService by having the Retrofit from its provider generate an implementation of
 * that interface. The service then uses that Retrofit's base URL, HTTP client and converters.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit
import a.a.a.h.api.TargetingApi

public class TargetingCheckServiceFactory(
  val module: CoreModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<TargetingApi.TargetingService> {
  public override fun `get`(): TargetingApi.TargetingService {
    val retrofit = retrofitProvider.get()
    return Preconditions.checkNotNullFromProvides(
      retrofit.create(TargetingApi.TargetingService::class.java)
    )
  }
}
