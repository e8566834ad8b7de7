/*
 * Supplies a Moshi adapter that reads and writes JSON objects as Map<String, Any>, built from the
 * Moshi instance its provider returns.
 */
package app.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.lang.reflect.Type
import javax.inject.Provider

public class MapJsonAdapterFactory(
  val module: RenleraModule,
  val moshiProvider: Provider<Moshi>,
) : Factory<JsonAdapter<Map<String, @JvmSuppressWildcards Any>>> {
  public override fun `get`(): JsonAdapter<Map<String, Any>> {
    val moshi = moshiProvider.get()
    val typeMap: Type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    val adapter: JsonAdapter<Map<String, Any>> = moshi.adapter(typeMap)
    return Preconditions.checkNotNullFromProvides(adapter)
  }
}
