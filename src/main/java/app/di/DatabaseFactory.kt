package app.di

import android.content.Context
import androidx.room.Room
import app.renlera.sdk.repository.database.RenleraDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Opens the Room database file "renlera-database-db"; each call builds a new instance unless
 * scoping caches it.
 */
public class DatabaseFactory(
  val module: DatabaseModule,
  val contextProvider: Provider<Context>,
) : Factory<RenleraDatabase> {
  public override fun `get`(): RenleraDatabase {
    val context = contextProvider.get()
    // Room's build does not open the file; the first DAO query does, and must run off the main
    // thread.
    val database = Room.databaseBuilder(context, RenleraDatabase::class.java, "renlera-database-db").build()
    return Preconditions.checkNotNullFromProvides(database)
  }
}
