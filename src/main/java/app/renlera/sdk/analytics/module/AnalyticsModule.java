package app.renlera.sdk.analytics.module;

import dagger.Module;

/**
 * Module of the targeting bindings: the target cache and the clock.
 */
@Module
public final class AnalyticsModule {

}
