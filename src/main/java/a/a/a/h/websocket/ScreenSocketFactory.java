/*
 * Each get resolves the OkHttpClient and Moshi providers and builds a new WebSocketManager from
 * them. Single instance use relies on the component's wrapping.
 */
package a.a.a.h.websocket;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for WebSocketManager; the component wraps it in DoubleCheck.
 */
public final class ScreenSocketFactory implements Factory<WebSocketManager> {
  public final Provider<OkHttpClient> client;

  public final Provider<Moshi> moshi;

  public ScreenSocketFactory(Provider<OkHttpClient> client, Provider<Moshi> moshi) {
    this.client = client;
    this.moshi = moshi;
  }

  @Override
  public WebSocketManager get() {
    return new WebSocketManager(client.get(), moshi.get());
  }
}
