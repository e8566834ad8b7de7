/*
 * Builds an IdentityRepositoryImpl around the RespondentApi from its single provider, creating a
 * new repository on every get().
 */
package app.renlera.sdk.network.di;

import a.a.a.h.api.RespondentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRepositoryFactory implements Factory<IdentityRepositoryImpl> {
  public final Provider<RespondentApi> tokenStore;

  public TokenRepositoryFactory(Provider<RespondentApi> tokenStore) {
    this.tokenStore = tokenStore;
  }

  @Override
  public IdentityRepositoryImpl get() {
    return new IdentityRepositoryImpl(tokenStore.get());
  }
}
