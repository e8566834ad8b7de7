/*
 * Builds a CommandDispatcher from nine providers, calling get on each of them every time get is
 * called. Because it stores providers rather than instances, constructing it resolves nothing, so
 * the component can create it after all the other providers and install it into the dispatcher's
 * delegate. In the component it is wrapped in DoubleCheck, so one dispatcher is shared. The
 * session tracker, and through it the event service, reach that dispatcher through the same
 * delegate.
 */
package app.renlera.sdk.command.dispatch;

import app.renlera.sdk.analytics.event.EventDispatcher;
import app.renlera.sdk.analytics.event.EventService;
import app.renlera.sdk.command.CommandQueue;
import app.identity.interactor.IdentityInteractor;
import app.init.interactor.InitInteractor;
import app.logging.Logger;
import app.survey.interactor.LiveSurveyInteractor;
import app.tracking.sync.CacheSyncController;
import app.tracking.sync.TrackingEventHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<CommandDispatcher> {
    public final Provider<CommandQueue> commandQueueProvider;
    public final Provider<InitInteractor> initInteractorProvider;
    public final Provider<LiveSurveyInteractor> liveSurveyInteractorProvider;
    public final Provider<IdentityInteractor> identityInteractorProvider;
    public final Provider<EventService> eventServiceProvider;
    public final Provider<EventDispatcher> eventDispatcherProvider;
    public final Provider<TrackingEventHolder> trackingEventHolderProvider;
    public final Provider<CacheSyncController> cacheSyncControllerProvider;
    /**
     * In the component this is the unwrapped Logger factory, so each dispatcher built here gets a
     * Logger of its own.
     */
    public final Provider<Logger> loggerProvider;

    /**
     * Only stores the nine providers and calls get on none of them, which keeps construction free
     * of the dispatcher cycle.
     */
    public SessionFactory(Provider<CommandQueue> commandQueueProvider,
                                Provider<InitInteractor> initInteractorProvider,
                                Provider<LiveSurveyInteractor> liveSurveyInteractorProvider,
                                Provider<IdentityInteractor> identityInteractorProvider,
                                Provider<EventService> eventServiceProvider,
                                Provider<EventDispatcher> eventDispatcherProvider,
                                Provider<TrackingEventHolder> trackingEventHolderProvider,
                                Provider<CacheSyncController> cacheSyncControllerProvider,
                                Provider<Logger> loggerProvider) {
        this.commandQueueProvider = commandQueueProvider;
        this.initInteractorProvider = initInteractorProvider;
        this.liveSurveyInteractorProvider = liveSurveyInteractorProvider;
        this.identityInteractorProvider = identityInteractorProvider;
        this.eventServiceProvider = eventServiceProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
        this.trackingEventHolderProvider = trackingEventHolderProvider;
        this.cacheSyncControllerProvider = cacheSyncControllerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Calls get on each provider in constructor-argument order; cached providers return their
     * single instance while the rest build new objects, so two direct calls yield two dispatchers
     * that share only the cached parts.
     */
    @Override
    public CommandDispatcher get() {
        return new CommandDispatcher(
                commandQueueProvider.get(),
                initInteractorProvider.get(),
                liveSurveyInteractorProvider.get(),
                identityInteractorProvider.get(),
                eventServiceProvider.get(),
                eventDispatcherProvider.get(),
                trackingEventHolderProvider.get(),
                cacheSyncControllerProvider.get(),
                loggerProvider.get()
        );
    }
}
