/*
 * Supplies the Moshi adapter that converts JsonLiveResponseMessage to and from JSON. It is looked
 * up on the Moshi instance from its provider, so any adapters registered on that Moshi apply to
 * its fields.
 */
package app.di

import app.renlera.sdk.repository.model.JsonLiveResponseMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class LiveResponseMessageJsonAdapterFactory(
  val module: RenleraModule,
  val moshiProvider: Provider<Moshi>,
) : Factory<JsonAdapter<JsonLiveResponseMessage>> {
  public override fun `get`(): JsonAdapter<JsonLiveResponseMessage> {
    val moshi = moshiProvider.get()
    return Preconditions.checkNotNullFromProvides(moshi.adapter(JsonLiveResponseMessage::class.java))
  }
}
