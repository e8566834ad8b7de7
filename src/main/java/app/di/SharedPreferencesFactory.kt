package app.di

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Returns the private preferences file "RENLERA_PREFS_FILE"; Android returns the same instance for
 * the same name within a process.
 */
public class SharedPreferencesFactory(
  val module: CoreModule,
  val contextProvider: Provider<Context>,
) : Factory<SharedPreferences> {
  public override fun `get`(): SharedPreferences {
    val context = contextProvider.get()
    // MODE_PRIVATE keeps the file readable only by this app's user ID.
    val sharedPreferences = context.getSharedPreferences("RENLERA_PREFS_FILE", Context.MODE_PRIVATE)
    return Preconditions.checkNotNullFromProvides(sharedPreferences)
  }
}
