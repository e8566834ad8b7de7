/*
 * Creates a ChannelApi on each get() from a ChannelService and a DebugLogger obtained from the
 * stored providers.
 */
package a.a.a.h.api;

import app.logging.DebugLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserStoreFactory implements Factory<ChannelApi> {
  /**
   * Yields the ChannelService passed first to ChannelApi.
   */
  public final Provider<ChannelApi.ChannelService> builder;

  public final Provider<DebugLogger> logger;

  public UserStoreFactory(Provider<ChannelApi.ChannelService> builder,
      Provider<DebugLogger> logger) {
    this.builder = builder;
    this.logger = logger;
  }

  @Override
  public ChannelApi get() {
    return new ChannelApi(builder.get(), logger.get());
  }
}
