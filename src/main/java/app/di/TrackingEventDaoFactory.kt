/*
 * Supplies the TrackingEventDao by asking the RenleraDatabase from its provider for it, so the DAO
 * works on that database instance.
 */
package app.di

import app.renlera.sdk.repository.database.RenleraDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.renlera.sdk.repository.database.dao.TrackingEventDao

public class TrackingEventDaoFactory(
  val module: DatabaseModule,
  val databaseProvider: Provider<RenleraDatabase>,
) : Factory<TrackingEventDao> {
  public override fun `get`(): TrackingEventDao {
    val database = databaseProvider.get()
    return Preconditions.checkNotNullFromProvides(database.trackingEventDao())
  }
}
