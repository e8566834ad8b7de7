/*
 * Creates an AppConfigRepository that needs an Android Context along with the AppConfigApi and
 * SessionStorage; get() resolves the three providers and builds a new repository from them.
 */
package app.renlera.sdk.network.di;

import android.content.Context;

import app.renlera.storage.SessionStorage;
import a.a.a.h.api.AppConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigServiceFactory implements Factory<AppConfigRepository> {
  /**
   * Which kind of Context is supplied is decided by its binding.
   */
  public final Provider<Context> context;

  public final Provider<AppConfigApi> configStore;

  public final Provider<SessionStorage> preferenceStore;

  public ConfigServiceFactory(Provider<Context> context, Provider<AppConfigApi> configStore,
      Provider<SessionStorage> preferenceStore) {
    this.context = context;
    this.configStore = configStore;
    this.preferenceStore = preferenceStore;
  }

  @Override
  public AppConfigRepository get() {
    return new AppConfigRepository(context.get(), configStore.get(), preferenceStore.get());
  }
}
