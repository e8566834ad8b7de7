/*
 * Declares the entry points into the singleton-scoped object graph assembled from four modules,
 * plus a holder with one static slot for the built graph. Callers reach the graph's shared objects
 * only through these getters. The holder's component field starts as null and is usable only after
 * some code stores a built implementation in it.
 */
package app.di;

import a.a.a.i.actions.WidgetCoordinator;
import app.renlera.sdk.analytics.module.AnalyticsModule;
import app.renlera.sdk.command.dispatch.CommandDispatcher;
import app.renlera.sdk.survey.repository.LiveSurveyRepository;
import app.renlera.sdk.targeting.repository.TargetCacheRepository;
import app.renlera.storage.SessionStorage;
import app.survey.widget.ConnectivityMonitor;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
@Component(modules = {
        CoreModule.class,
        RenleraModule.class,
        AnalyticsModule.class,
        DatabaseModule.class
})
public interface RenleraComponent {

    CommandDispatcher getCommandDispatcher();

    SessionStorage getRenleraStorage();

    TargetCacheRepository getTargetCacheRepository();

    ConnectivityMonitor getConnectivityMonitor();

    LiveSurveyRepository getLiveSurveyRepository();

    WidgetCoordinator getWidgetCoordinator();

    // Holds the shared component instance
    final class RenleraComponentHolder {
        @NotNull
        public static final RenleraComponentHolder instance = new RenleraComponentHolder();
        public static RenleraComponent component;
    }

}
