/*
 * Builds an AppConfigApi from an AppConfigService and a DebugLogger, each taken from its Provider
 * only when get() runs, never at construction time.
 */
package a.a.a.h.api;

import app.logging.DebugLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigStoreFactory implements Factory<AppConfigApi> {
  public final Provider<AppConfigApi.AppConfigService> configListener;

  public final Provider<DebugLogger> logger;

  public ConfigStoreFactory(Provider<AppConfigApi.AppConfigService> configListener,
      Provider<DebugLogger> logger) {
    this.configListener = configListener;
    this.logger = logger;
  }

  @Override
  public AppConfigApi get() {
    // Each call constructs a separate AppConfigApi instance.
    return new AppConfigApi(configListener.get(), logger.get());
  }
}
