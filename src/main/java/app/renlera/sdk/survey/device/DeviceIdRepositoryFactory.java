/*
 * Keeps the two providers and resolves both only when get() runs.
 */
package app.renlera.sdk.survey.device;

import android.content.Context;

import app.survey.widget.ConnectivityMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the survey presenter, from the context and the shared ConnectivityMonitor.
 */
public final class DeviceIdRepositoryFactory implements Factory<DeviceIdRepository> {
  public final Provider<Context> context;

  public final Provider<ConnectivityMonitor> connectivityMonitor;

  public DeviceIdRepositoryFactory(Provider<Context> context,
      Provider<ConnectivityMonitor> connectivityMonitor) {
    this.context = context;
    this.connectivityMonitor = connectivityMonitor;
  }

  @Override
  public DeviceIdRepository get() {
    // Each call builds a new presenter, but its arguments are whatever the providers return, so a
    // shared monitor stays shared.
    return new DeviceIdRepository(context.get(), connectivityMonitor.get());
  }
}
