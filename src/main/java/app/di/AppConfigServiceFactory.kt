/*
 * Builds an AppConfigService by having the Retrofit from its provider generate an implementation
 * of that interface, so its calls use that Retrofit's base URL, HTTP client and converters.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit
import a.a.a.h.api.AppConfigApi

public class AppConfigServiceFactory(
  val module: CoreModule,
  val retrofitProvider: Provider<Retrofit>,
) : Factory<AppConfigApi.AppConfigService> {
  public override fun `get`(): AppConfigApi.AppConfigService {
    val retrofit = retrofitProvider.get()
    return Preconditions.checkNotNullFromProvides(
      retrofit.create(AppConfigApi.AppConfigService::class.java)
    )
  }
}
