/*
 * Holds a Provider rather than the preferences themselves, so the preferences are fetched only
 * when get() runs.
 */
package app.renlera.sdk.data;

import android.content.SharedPreferences;

import app.renlera.sdk.network.di.PreferencesStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory wrapping the SDK's SharedPreferences into a new PreferencesStore per get().
 */
public final class SharedPrefsStoreFactory implements Factory<PreferencesStore> {
  public final Provider<SharedPreferences> sharedPreferences;

  public SharedPrefsStoreFactory(Provider<SharedPreferences> sharedPreferences) {
    this.sharedPreferences = sharedPreferences;
  }

  @Override
  public PreferencesStore get() {
    // Each call resolves the provider again and wraps the result in a fresh store; no store is
    // cached here.
    return new PreferencesStore(sharedPreferences.get());
  }
}
