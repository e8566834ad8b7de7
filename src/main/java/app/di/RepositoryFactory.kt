/*
 * Supplies the targeting Repository by taking a TargetingCheckRepositoryImpl from its provider and
 * returning that same object under the interface type.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.renlera.sdk.network.di.TargetingCheckRepositoryImpl
import app.renlera.sdk.targeting.repository.Repository

public class RepositoryFactory(
  val module: CoreModule,
  val repositoryProvider: Provider<TargetingCheckRepositoryImpl>,
) : Factory<Repository> {
  public override fun `get`(): Repository {
    val repositoryImpl = repositoryProvider.get()
    // Throws a NullPointerException if the provider returns null.
    return Preconditions.checkNotNullFromProvides(repositoryImpl)
  }
}
