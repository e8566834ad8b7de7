/*
 * Builds an InitInteractor from seven collaborators: session and preference storage, an attribute
 * lookup, a Logger, a ConsentStore, a target cache repository and an IdentityInteractor. get()
 * resolves all seven providers in constructor order and passes them to a new InitInteractor, so
 * the IdentityInteractor arrives from its own provider rather than being built here.
 */
package app.init.interactor;

import app.renlera.storage.AttributeLookup;
import app.renlera.storage.PreferenceStore;
import app.renlera.storage.SessionStorage;
import app.identity.interactor.IdentityInteractor;
import app.renlera.sdk.consent.model.ConsentStore;
import app.logging.Logger;
import app.renlera.sdk.targeting.repository.TargetCacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventTrackerFactory implements Factory<InitInteractor> {
  public final Provider<SessionStorage> preferenceStore;

  /**
   * Holds the TargetCacheRepository provider, passed second.
   */
  public final Provider<TargetCacheRepository> httpClient;

  public final Provider<AttributeLookup> appSettings;

  /**
   * Holds the Logger provider, passed fourth.
   */
  public final Provider<Logger> jsonParser;

  /**
   * ConsentStore sends the host app's config and reports its version.
   */
  public final Provider<ConsentStore> consentStore;

  /**
   * Holds the PreferenceStore provider, passed sixth.
   */
  public final Provider<PreferenceStore> deviceInfo;

  /**
   * Holds the IdentityInteractor provider, passed last.
   */
  public final Provider<IdentityInteractor> sessionManager;

  public EventTrackerFactory(Provider<SessionStorage> preferenceStore,
      Provider<TargetCacheRepository> httpClient, Provider<AttributeLookup> appSettings,
      Provider<Logger> jsonParser, Provider<ConsentStore> consentStore,
      Provider<PreferenceStore> deviceInfo, Provider<IdentityInteractor> sessionManager) {
    this.preferenceStore = preferenceStore;
    this.httpClient = httpClient;
    this.appSettings = appSettings;
    this.jsonParser = jsonParser;
    this.consentStore = consentStore;
    this.deviceInfo = deviceInfo;
    this.sessionManager = sessionManager;
  }

  @Override
  public InitInteractor get() {
    return new InitInteractor(preferenceStore.get(), httpClient.get(), appSettings.get(), jsonParser.get(), consentStore.get(), deviceInfo.get(), sessionManager.get());
  }
}
