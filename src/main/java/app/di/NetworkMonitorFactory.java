/*
 * Supplies the connectivity monitor as a new ActivityWidgetBinder on every get; the component
 * wraps this factory in DoubleCheck, so the graph ends up with one shared monitor.
 */
package app.di;

import app.survey.widget.ConnectivityMonitor;
import app.survey.widget.ActivityWidgetBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkMonitorFactory implements Factory<ConnectivityMonitor> {
    public final CoreModule module;

    public NetworkMonitorFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public ConnectivityMonitor get() {
        return Preconditions.checkNotNullFromProvides(new ActivityWidgetBinder());
    }
}
