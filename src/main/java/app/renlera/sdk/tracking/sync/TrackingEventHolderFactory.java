/*
 * Dagger factory that builds a new TrackingEventHolder on each get(), resolving the tracking event
 * repository provider at that moment rather than when the factory is made.
 */
package app.renlera.sdk.tracking.sync;

import app.renlera.sdk.tracking.repository.TrackingEventRepository;
import app.tracking.sync.TrackingEventHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingEventHolderFactory implements Factory<TrackingEventHolder> {
  public final Provider<TrackingEventRepository> trackingEventRepository;

  public TrackingEventHolderFactory(Provider<TrackingEventRepository> trackingEventRepository) {
    this.trackingEventRepository = trackingEventRepository;
  }

  @Override
  public TrackingEventHolder get() {
    return new TrackingEventHolder(trackingEventRepository.get());
  }
}
