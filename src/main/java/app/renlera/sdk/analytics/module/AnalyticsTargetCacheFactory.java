package app.renlera.sdk.analytics.module;

import app.renlera.sdk.network.di.TargetingCacheImpl;
import app.renlera.sdk.targeting.repository.TargetCacheRepository;

import dagger.internal.Factory;

/**
 * Binds TargetCacheRepository to a new TargetingCacheImpl; the component makes it a singleton.
 */
public final class AnalyticsTargetCacheFactory implements Factory<TargetCacheRepository> {
  public final AnalyticsModule module;

  public AnalyticsTargetCacheFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public TargetCacheRepository get() {
    // Each call returns a new, empty cache; the refresh and the rules check see the same targeting
    // only because the component keeps a single instance.
    return new TargetingCacheImpl();
  }
}
