/*
 * Builds a VisitorPropertyService by having the Retrofit from its provider generate an
 * implementation of that interface, so its requests use that Retrofit's base URL, HTTP client and
 * converters.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit
import a.a.a.h.api.VisitorPropertyApi

public class VisitorPropertyServiceFactory(
  val module: CoreModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<VisitorPropertyApi.VisitorPropertyService> {
  public override fun `get`(): VisitorPropertyApi.VisitorPropertyService {
    val retrofit = retrofitProvider.get()
    return Preconditions.checkNotNullFromProvides(
      retrofit.create(VisitorPropertyApi.VisitorPropertyService::class.java)
    )
  }
}
