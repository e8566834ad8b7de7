/*
 * Wraps the VisitorPropertyApi from its only provider in a new VisitorPropertyRepositoryImpl on
 * each get().
 */
package app.renlera.sdk.network.di;

import a.a.a.h.api.VisitorPropertyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileServiceFactory implements Factory<VisitorPropertyRepositoryImpl> {
  public final Provider<VisitorPropertyApi> profileStore;

  public ProfileServiceFactory(Provider<VisitorPropertyApi> profileStore) {
    this.profileStore = profileStore;
  }

  @Override
  public VisitorPropertyRepositoryImpl get() {
    return new VisitorPropertyRepositoryImpl(profileStore.get());
  }
}
