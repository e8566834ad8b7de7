/*
 * Supplies a Moshi adapter that reads and writes JSON objects as HashMap<String, Any>, built from
 * the Moshi instance its provider returns.
 */
package app.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.lang.reflect.Type
import java.util.HashMap
import javax.inject.Provider

public class HashMapJsonAdapterFactory(
  val module: RenleraModule,
  val moshiProvider: Provider<Moshi>,
) : Factory<JsonAdapter<HashMap<String, Any>>> {
  public override fun `get`(): JsonAdapter<HashMap<String, Any>> {
    val moshi = moshiProvider.get()
    // Generic arguments are erased at runtime, so the full HashMap<String, Object> type is built
    // explicitly for Moshi to look up.
    val typeMap: Type = Types.newParameterizedType(HashMap::class.java, String::class.java, Any::class.java)
    val adapter: JsonAdapter<HashMap<String, Any>> = moshi.adapter(typeMap)
    return Preconditions.checkNotNullFromProvides(adapter)
  }
}
