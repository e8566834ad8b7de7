/*
 * Wraps the Moshi instance from its provider in a MoshiConverterFactory, which lets Retrofit
 * convert request and response bodies using that Moshi's adapters.
 */
package app.di

import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.converter.moshi.MoshiConverterFactory

public class MoshiConverterFactoryFactory(
  val module: RenleraModule,
  val moshiProvider: Provider<Moshi>,
) : Factory<MoshiConverterFactory> {
  public override fun `get`(): MoshiConverterFactory {
    val moshi = moshiProvider.get()
    return Preconditions.checkNotNullFromProvides(MoshiConverterFactory.create(moshi))
  }
}
