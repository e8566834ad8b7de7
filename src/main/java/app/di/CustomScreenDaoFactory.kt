/*
 * Supplies the CustomScreenDao by asking the RenleraDatabase from its provider for it, so the DAO
 * reads and writes that database instance.
 */
package app.di

import app.renlera.sdk.repository.database.RenleraDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.renlera.sdk.repository.database.dao.CustomScreenDao

public class CustomScreenDaoFactory(
  val module: DatabaseModule,
  val databaseProvider: Provider<RenleraDatabase>,
) : Factory<CustomScreenDao> {
  public override fun `get`(): CustomScreenDao {
    val database = databaseProvider.get()
    return Preconditions.checkNotNullFromProvides(database.customScreenDao())
  }
}
