/*
 * Builds a new Moshi on each call, with three custom JSON adapters plus Kotlin reflection support.
 */
package app.di

import app.renlera.sdk.repository.adapter.JsonDateAdapter
import app.renlera.sdk.repository.adapter.JsonPropertiesAdapter
import app.renlera.sdk.repository.adapter.JsonZonedDateAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.internal.Factory
import dagger.internal.Preconditions

public class MoshiFactory(
  val module: RenleraModule,
) : Factory<Moshi> {
  public override fun `get`(): Moshi {
    // Moshi checks adapters in the order they were added, so the three custom adapters win over
    // KotlinJsonAdapterFactory, which is added last as the reflective fallback for Kotlin classes.
    val moshi = Moshi.Builder()
      .add(JsonDateAdapter())
      .add(JsonPropertiesAdapter())
      .add(JsonZonedDateAdapter())
      .add(KotlinJsonAdapterFactory())
      .build()
    return Preconditions.checkNotNullFromProvides(moshi)
  }
}
