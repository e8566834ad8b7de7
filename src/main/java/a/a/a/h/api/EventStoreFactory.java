/*
 * Supplies TargetingApi instances: get() pulls a TargetingService and a DebugLogger from their
 * providers and passes them, in that order, to a new TargetingApi.
 */
package a.a.a.h.api;

import app.logging.DebugLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventStoreFactory implements Factory<TargetingApi> {
  /**
   * Yields the TargetingService handed to TargetingApi.
   */
  public final Provider<TargetingApi.TargetingService> eventStoreConfig;

  public final Provider<DebugLogger> logger;

  public EventStoreFactory(Provider<TargetingApi.TargetingService> eventStoreConfig,
      Provider<DebugLogger> logger) {
    this.eventStoreConfig = eventStoreConfig;
    this.logger = logger;
  }

  @Override
  public TargetingApi get() {
    return new TargetingApi(eventStoreConfig.get(), logger.get());
  }
}
