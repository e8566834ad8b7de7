/*
 * Produces a new VisitorPropertyApi on each get() call, wiring in a VisitorPropertyService and a
 * DebugLogger read from the two providers stored at construction.
 */
package a.a.a.h.api;

import app.logging.DebugLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileStoreFactory implements Factory<VisitorPropertyApi> {
  public final Provider<VisitorPropertyApi.VisitorPropertyService> profileStoreConfig;

  public final Provider<DebugLogger> logger;

  public ProfileStoreFactory(
      Provider<VisitorPropertyApi.VisitorPropertyService> profileStoreConfig,
      Provider<DebugLogger> logger) {
    this.profileStoreConfig = profileStoreConfig;
    this.logger = logger;
  }

  @Override
  public VisitorPropertyApi get() {
    // Providers are read here rather than in the constructor, so their bindings resolve only on
    // first use.
    return new VisitorPropertyApi(profileStoreConfig.get(), logger.get());
  }
}
