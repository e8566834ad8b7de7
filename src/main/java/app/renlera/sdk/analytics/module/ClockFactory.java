/*
 * Supplies a clock in the system's default time zone, which the delay rule reads as its current
 * time.
 */
package app.renlera.sdk.analytics.module;

import dagger.internal.Factory;

import org.threeten.bp.Clock;

public final class ClockFactory implements Factory<Clock> {
  public final AnalyticsModule module;

  public ClockFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return Clock.systemDefaultZone();
  }
}
