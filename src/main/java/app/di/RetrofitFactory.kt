/*
 * Builds a new Retrofit on each call, together with a fresh OkHttpClient and the Moshi converter
 * from its provider. API service interfaces are then created from it.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

public class RetrofitFactory(
  val module: CoreModule,
  val moshiConverterFactoryProvider: Provider<MoshiConverterFactory>,
) : Factory<Retrofit> {
  public override fun `get`(): Retrofit {
    val moshiConverterFactory = moshiConverterFactoryProvider.get()
    val builder = OkHttpClient.Builder()
    // The build type is fixed at compile time; body logging is for debug builds only
    if ("release" == "debug") {
      val interceptor = HttpLoggingInterceptor()
      interceptor.level = HttpLoggingInterceptor.Level.BODY
      builder.addInterceptor(interceptor)
    }
    // The base URL comes from the system property renlera.api.url when it is set, and from the
    // built-in default otherwise. Retrofit rejects any base URL that does not end in a slash, so
    // an override must keep the trailing "/".
    val retrofit = Retrofit.Builder()
      .baseUrl(System.getProperty("renlera.api.url", "https://rpc.sdk-service.example/rpc/"))
      .client(builder.build())
      .addConverterFactory(moshiConverterFactory)
      .build()
    return Preconditions.checkNotNullFromProvides(retrofit)
  }
}
