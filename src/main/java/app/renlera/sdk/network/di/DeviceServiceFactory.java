/*
 * Builds a ResponseSessionRepositoryImpl from the ResponseSessionApi, SessionStorage, a Logger and
 * a Moshi instance. All four providers are resolved on each get(), producing a new repository each
 * time.
 */
package app.renlera.sdk.network.di;

import app.renlera.storage.SessionStorage;
import app.logging.Logger;
import a.a.a.h.api.ResponseSessionApi;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ResponseSessionRepositoryImpl.
 */
public final class DeviceServiceFactory implements Factory<ResponseSessionRepositoryImpl> {
  public final Provider<ResponseSessionApi> deviceStore;

  public final Provider<SessionStorage> preferenceStore;

  public final Provider<Logger> logger;

  /**
   * A whole Moshi instance is injected here, unlike the typed JsonAdapter providers taken by
   * sibling factories.
   */
  public final Provider<Moshi> moshi;

  public DeviceServiceFactory(Provider<ResponseSessionApi> deviceStore,
      Provider<SessionStorage> preferenceStore, Provider<Logger> logger,
      Provider<Moshi> moshi) {
    this.deviceStore = deviceStore;
    this.preferenceStore = preferenceStore;
    this.logger = logger;
    this.moshi = moshi;
  }

  @Override
  public ResponseSessionRepositoryImpl get() {
    return new ResponseSessionRepositoryImpl(deviceStore.get(), preferenceStore.get(), logger.get(), moshi.get());
  }
}
