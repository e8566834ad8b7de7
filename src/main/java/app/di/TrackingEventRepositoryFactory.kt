/*
 * Supplies a TrackingEventRepository by taking a TrackingEventRepositoryImpl from its provider and
 * returning that same object under the interface type.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.renlera.sdk.network.di.TrackingEventRepositoryImpl
import app.renlera.sdk.tracking.repository.TrackingEventRepository

public class TrackingEventRepositoryFactory(
  val module: CoreModule,
  val repositoryProvider: Provider<TrackingEventRepositoryImpl>,
) : Factory<TrackingEventRepository> {
  public override fun `get`(): TrackingEventRepository {
    val trackingEventRepositoryImpl = repositoryProvider.get()
    // Throws a NullPointerException if the provider returns null.
    return Preconditions.checkNotNullFromProvides(trackingEventRepositoryImpl)
  }
}
