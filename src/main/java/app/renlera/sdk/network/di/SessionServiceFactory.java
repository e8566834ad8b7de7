package app.renlera.sdk.network.di;

import a.a.a.h.api.TargetingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory wrapping a TargetingApi into a new TargetingCheckRepositoryImpl on every get().
 */
public final class SessionServiceFactory implements Factory<TargetingCheckRepositoryImpl> {
  public final Provider<TargetingApi> eventStore;

  public SessionServiceFactory(Provider<TargetingApi> eventStore) {
    this.eventStore = eventStore;
  }

  @Override
  public TargetingCheckRepositoryImpl get() {
    return new TargetingCheckRepositoryImpl(eventStore.get());
  }
}
