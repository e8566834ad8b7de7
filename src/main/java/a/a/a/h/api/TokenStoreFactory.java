/*
 * Creates RespondentApi instances on demand, combining the RespondentService and DebugLogger
 * supplied by the two providers given to the constructor.
 */
package a.a.a.h.api;

import app.logging.DebugLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenStoreFactory implements Factory<RespondentApi> {
  public final Provider<RespondentApi.RespondentService> tokenStoreConfig;

  public final Provider<DebugLogger> logger;

  public TokenStoreFactory(Provider<RespondentApi.RespondentService> tokenStoreConfig,
      Provider<DebugLogger> logger) {
    this.tokenStoreConfig = tokenStoreConfig;
    this.logger = logger;
  }

  @Override
  public RespondentApi get() {
    // A new RespondentApi is built on every call; whether its inputs are shared depends on how the
    // providers are scoped.
    return new RespondentApi(tokenStoreConfig.get(), logger.get());
  }
}
