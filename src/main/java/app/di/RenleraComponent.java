package app.di;

import app.renlera.sdk.analytics.module.AnalyticsModule;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton scope matches the DoubleCheck-wrapped providers in the implementation.
 */
@Singleton
@Component(modules = {
        RenleraModule2.class,
        RenleraModule.class,
        AnalyticsModule.class,
        DatabaseModule.class
})
public interface RenleraComponent {

    // Holds the shared component instance
    final class RenleraComponentHolder {
        @NotNull
        public static final RenleraComponentHolder instance = new RenleraComponentHolder();
        public static RenleraComponent component;
    }

}
