/*
 * Supplies the Moshi adapter that converts JsonSendLive to and from JSON. It is looked up on the
 * Moshi instance from its provider, so adapters registered on that Moshi apply.
 */
package app.di

import app.renlera.sdk.repository.model.JsonSendLive
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class SendLiveJsonAdapterFactory(
  val module: RenleraModule,
  val moshiProvider: Provider<Moshi>,
) : Factory<JsonAdapter<JsonSendLive>> {
  public override fun `get`(): JsonAdapter<JsonSendLive> {
    val moshi = moshiProvider.get()
    return Preconditions.checkNotNullFromProvides(moshi.adapter(JsonSendLive::class.java))
  }
}
