/*
 * Assembles an IdentityInteractor from an IdentityRepository, a SessionStorage and a
 * VisitorPropertyRepository, each resolved from its provider only when get() is called. Every call
 * constructs a separate IdentityInteractor, so any state it holds is not shared between calls.
 */
package app.identity.interactor;

import app.renlera.storage.SessionStorage;
import app.sdk.internal.identity.repository.IdentityRepository;
import app.renlera.sdk.identity.repository.VisitorPropertyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<IdentityInteractor> {
  /**
   * Repository whose findIdentity looks up an Identity by orgId and an optional identityId.
   */
  public final Provider<IdentityRepository> identityRepository;

  public final Provider<SessionStorage> preferenceStore;

  public final Provider<VisitorPropertyRepository> identityCache;

  public SessionManagerFactory(Provider<IdentityRepository> identityRepository,
      Provider<SessionStorage> preferenceStore,
      Provider<VisitorPropertyRepository> identityCache) {
    this.identityRepository = identityRepository;
    this.preferenceStore = preferenceStore;
    this.identityCache = identityCache;
  }

  @Override
  public IdentityInteractor get() {
    // Arguments follow the IdentityInteractor constructor order: repository, storage, then the
    // visitor property repository.
    return new IdentityInteractor(identityRepository.get(), preferenceStore.get(), identityCache.get());
  }
}
