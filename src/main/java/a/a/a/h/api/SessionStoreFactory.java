/*
 * Produces TrackingEventApi objects: get() resolves a TrackingEventService and a DebugLogger from
 * their providers and constructs a new TrackingEventApi from them.
 */
package a.a.a.h.api;

import app.logging.DebugLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<TrackingEventApi> {
  /**
   * Source of the TrackingEventService, the first constructor argument.
   */
  public final Provider<TrackingEventApi.TrackingEventService> sessionStoreConfig;

  public final Provider<DebugLogger> logger;

  public SessionStoreFactory(
      Provider<TrackingEventApi.TrackingEventService> sessionStoreConfig,
      Provider<DebugLogger> logger) {
    this.sessionStoreConfig = sessionStoreConfig;
    this.logger = logger;
  }

  @Override
  public TrackingEventApi get() {
    return new TrackingEventApi(sessionStoreConfig.get(), logger.get());
  }
}
