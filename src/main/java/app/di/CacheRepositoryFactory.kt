/*
 * Supplies a SessionStorage by taking an InMemoryCacheRepository from its provider and returning
 * that same object under the SessionStorage type, without wrapping it.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.renlera.storage.SessionStorage
import app.renlera.sdk.network.di.InMemoryCacheRepository

public class CacheRepositoryFactory(
  val module: CoreModule,
  val repositoryProvider: Provider<InMemoryCacheRepository>,
) : Factory<SessionStorage> {
  public override fun `get`(): SessionStorage {
    val cacheRepositoryImpl = repositoryProvider.get()
    // A null from the provider makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(cacheRepositoryImpl)
  }
}
