/*
 * Wraps the ChannelApi from its provider in a new ChannelRepository each time get() is called.
 */
package app.renlera.sdk.network.di;

import a.a.a.h.api.ChannelApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<ChannelRepository> {
  public final Provider<ChannelApi> userStore;

  public UserRepositoryFactory(Provider<ChannelApi> userStore) {
    this.userStore = userStore;
  }

  @Override
  public ChannelRepository get() {
    return new ChannelRepository(userStore.get());
  }
}
