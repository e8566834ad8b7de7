/*
 * Builds a ResponseSessionService by letting the Retrofit from its provider generate an
 * implementation of that interface, so its requests use that Retrofit's base URL, HTTP client and
 * converters.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit
import a.a.a.h.api.ResponseSessionApi

public class ResponseSessionServiceFactory(
  val module: CoreModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<ResponseSessionApi.ResponseSessionService> {
  public override fun `get`(): ResponseSessionApi.ResponseSessionService {
    val retrofit = retrofitProvider.get()
    return Preconditions.checkNotNullFromProvides(
      retrofit.create(ResponseSessionApi.ResponseSessionService::class.java)
    )
  }
}
