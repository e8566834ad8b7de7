/*
 * Supplies a VisitorPropertyRepository by taking a VisitorPropertyRepositoryImpl from its provider
 * and returning that same object under the interface type, without wrapping it.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.renlera.sdk.network.di.VisitorPropertyRepositoryImpl
import app.renlera.sdk.identity.repository.VisitorPropertyRepository

public class VisitorPropertyRepositoryFactory(
  val module: CoreModule,
  val repositoryProvider: Provider<VisitorPropertyRepositoryImpl>,
) : Factory<VisitorPropertyRepository> {
  public override fun `get`(): VisitorPropertyRepository {
    val visitorPropertyRepositoryImpl = repositoryProvider.get()
    // A null from the provider makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(visitorPropertyRepositoryImpl)
  }
}
