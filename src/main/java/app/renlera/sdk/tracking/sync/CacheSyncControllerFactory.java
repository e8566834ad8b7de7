/*
 * Dagger factory that builds a new CacheSyncController on each get() from session storage, the
 * tracking event repository and the consent store. The providers are kept and resolved only in
 * get(), one call each, so the controller receives whatever instances they return at that time.
 */
package app.renlera.sdk.tracking.sync;

import app.renlera.sdk.consent.model.ConsentStore;
import app.renlera.sdk.tracking.repository.TrackingEventRepository;
import app.renlera.storage.SessionStorage;
import app.tracking.sync.CacheSyncController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheSyncControllerFactory implements Factory<CacheSyncController> {
  public final Provider<SessionStorage> sessionStorage;

  public final Provider<TrackingEventRepository> trackingEventRepository;

  public final Provider<ConsentStore> consentStore;

  public CacheSyncControllerFactory(Provider<SessionStorage> sessionStorage,
      Provider<TrackingEventRepository> trackingEventRepository,
      Provider<ConsentStore> consentStore) {
    this.sessionStorage = sessionStorage;
    this.trackingEventRepository = trackingEventRepository;
    this.consentStore = consentStore;
  }

  @Override
  public CacheSyncController get() {
    return new CacheSyncController(sessionStorage.get(), trackingEventRepository.get(), consentStore.get());
  }
}
