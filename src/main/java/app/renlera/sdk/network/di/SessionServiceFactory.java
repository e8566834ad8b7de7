package app.renlera.sdk.network.di;

import a.a.a.h.api.TargetingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory wrapping a TargetingApi into a new TargetCheckRepositoryImpl on every get().
 */
public final class SessionServiceFactory implements Factory<TargetCheckRepositoryImpl> {
  public final Provider<TargetingApi> eventStore;

  public SessionServiceFactory(Provider<TargetingApi> eventStore) {
    this.eventStore = eventStore;
  }

  @Override
  public TargetCheckRepositoryImpl get() {
    return new TargetCheckRepositoryImpl(eventStore.get());
  }
}
