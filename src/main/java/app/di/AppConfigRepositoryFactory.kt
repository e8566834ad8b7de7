/*
 * Supplies a ConsentStore by taking an AppConfigRepository from its provider and returning that
 * same object under the ConsentStore type.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.renlera.sdk.consent.model.ConsentStore
import app.renlera.sdk.network.di.AppConfigRepository

public class AppConfigRepositoryFactory(
  val module: CoreModule,
  val repositoryProvider: Provider<AppConfigRepository>,
) : Factory<ConsentStore> {
  public override fun `get`(): ConsentStore {
    val appConfigRepositoryImpl = repositoryProvider.get()
    // Throws a NullPointerException if the provider returns null.
    return Preconditions.checkNotNullFromProvides(appConfigRepositoryImpl)
  }
}
