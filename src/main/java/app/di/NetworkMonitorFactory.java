package app.di;

import app.survey.widget.ConnectivityMonitor;
import app.renlera.sdk.survey.network.ConnectivityMonitorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds ConnectivityMonitor to a fresh ConnectivityMonitorImpl on each get(); the module field is
 * not read.
 */
public final class NetworkMonitorFactory implements Factory<ConnectivityMonitor> {
    public final RenleraModule2 module;

    public NetworkMonitorFactory(RenleraModule2 module) {
        this.module = module;
    }

    @Override
    public ConnectivityMonitor get() {
        // Throws if the provided monitor is null.
        return Preconditions.checkNotNullFromProvides(new ConnectivityMonitorImpl());
    }
}
