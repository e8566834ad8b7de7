/*
 * Builds a ResponseSessionApi from a ResponseSessionService and a DebugLogger; both providers are
 * asked only inside get(), so each call constructs a new ResponseSessionApi.
 */
package a.a.a.h.api;

import app.logging.DebugLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceStoreFactory implements Factory<ResponseSessionApi> {
  /**
   * Supplies the ResponseSessionService passed as the first constructor argument.
   */
  public final Provider<ResponseSessionApi.ResponseSessionService> deviceStoreConfig;

  public final Provider<DebugLogger> logger;

  public DeviceStoreFactory(
      Provider<ResponseSessionApi.ResponseSessionService> deviceStoreConfig,
      Provider<DebugLogger> logger) {
    this.deviceStoreConfig = deviceStoreConfig;
    this.logger = logger;
  }

  @Override
  public ResponseSessionApi get() {
    return new ResponseSessionApi(deviceStoreConfig.get(), logger.get());
  }
}
