/*
 * Holds one provider per EventDispatcherImpl constructor parameter and resolves all five on each
 * get. The attribute lookup becomes the implementation's channel lookup, and the repository
 * becomes its source of targeting checks.
 */
package app.renlera.sdk.analytics.event;

import app.logging.Logger;
import app.renlera.sdk.targeting.repository.Repository;
import app.renlera.sdk.targeting.repository.TargetCacheRepository;
import app.renlera.storage.AttributeLookup;
import app.renlera.storage.SessionStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the targeting refresh; each get() builds a new EventDispatcherImpl.
 */
public final class EventDispatcherImpl_Factory implements Factory<EventDispatcher> {
  public final Provider<SessionStorage> sessionStorage;
  public final Provider<TargetCacheRepository> targetCacheRepository;
  public final Provider<AttributeLookup> attributeLookup;
  public final Provider<Repository> repository;
  public final Provider<Logger> logger;

  public EventDispatcherImpl_Factory(Provider<SessionStorage> sessionStorage,
      Provider<TargetCacheRepository> targetCacheRepository,
      Provider<AttributeLookup> attributeLookup, Provider<Repository> repository,
      Provider<Logger> logger) {
    this.sessionStorage = sessionStorage;
    this.targetCacheRepository = targetCacheRepository;
    this.attributeLookup = attributeLookup;
    this.repository = repository;
    this.logger = logger;
  }

  @Override
  public EventDispatcher get() {
    // Arguments follow the constructor's order. All five types differ, so a swapped argument fails
    // to compile rather than wiring the wrong dependency.
    return new EventDispatcherImpl(sessionStorage.get(), targetCacheRepository.get(), attributeLookup.get(), repository.get(), logger.get());
  }
}
