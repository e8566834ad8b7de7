/*
 * Each get builds a new delay-rule EventFactory around the provided Clock, which measures the
 * seconds since the session time.
 */
package app.renlera.sdk.analytics.event.builder;

import org.threeten.bp.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventFactoryFactory implements Factory<EventFactory> {
  public final Provider<Clock> clock;

  public EventFactoryFactory(Provider<Clock> clock) {
    this.clock = clock;
  }

  @Override
  public EventFactory get() {
    return new EventFactory(clock.get());
  }
}
