/*
 * Supplies a ResponseSessionRepository by taking a ResponseSessionRepositoryImpl from its provider
 * and returning that same object under the interface type.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.renlera.sdk.network.di.ResponseSessionRepositoryImpl
import app.renlera.sdk.survey.repository.ResponseSessionRepository

public class SessionRepositoryFactory(
  val module: CoreModule,
  val sessionRepositoryProvider: Provider<ResponseSessionRepositoryImpl>,
) : Factory<ResponseSessionRepository> {
  public override fun `get`(): ResponseSessionRepository {
    val sessionRepositoryImpl = sessionRepositoryProvider.get()
    // A null from the provider makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(sessionRepositoryImpl)
  }
}
