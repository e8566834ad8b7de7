/*
 * Assembles a LiveMessageManager from a WebSocketManager, Moshi adapters typed for
 * JsonLiveResponseMessage and JsonSendLive, SessionStorage and a UniqueIdGenerator. get() reads
 * all five providers and builds a new manager.
 */
package app.renlera.sdk.network.di;

import app.renlera.sdk.repository.model.JsonLiveResponseMessage;
import app.renlera.sdk.repository.model.JsonSendLive;
import app.renlera.storage.SessionStorage;
import a.a.a.h.websocket.WebSocketManager;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncServiceFactory implements Factory<LiveMessageManager> {
  /**
   * Supplies the WebSocketManager passed first.
   */
  public final Provider<WebSocketManager> liveChannel;

  public final Provider<JsonAdapter<JsonLiveResponseMessage>> liveResponseAdapter;

  public final Provider<JsonAdapter<JsonSendLive>> liveSendAdapter;

  public final Provider<SessionStorage> preferenceStore;

  /**
   * Same UniqueIdGenerator type that ApiServiceFactory takes; whether both receive one instance
   * depends on its binding scope.
   */
  public final Provider<UniqueIdGenerator> responseMapper;

  public SyncServiceFactory(Provider<WebSocketManager> liveChannel,
      Provider<JsonAdapter<JsonLiveResponseMessage>> liveResponseAdapter,
      Provider<JsonAdapter<JsonSendLive>> liveSendAdapter,
      Provider<SessionStorage> preferenceStore, Provider<UniqueIdGenerator> responseMapper) {
    this.liveChannel = liveChannel;
    this.liveResponseAdapter = liveResponseAdapter;
    this.liveSendAdapter = liveSendAdapter;
    this.preferenceStore = preferenceStore;
    this.responseMapper = responseMapper;
  }

  @Override
  public LiveMessageManager get() {
    return new LiveMessageManager(liveChannel.get(), liveResponseAdapter.get(), liveSendAdapter.get(), preferenceStore.get(), responseMapper.get());
  }
}
