/*
 * Assembles the object graph: the constructor hands the four modules to initialize, which assigns
 * one Provider per dependency, each built only from providers assigned before it. Providers
 * wrapped in DoubleCheck.provider build their object on the first get and return that same object
 * afterwards; plain factories build anew on every get. The command dispatcher needs objects that
 * themselves need the dispatcher, so it is reached through a DelegateFactory that is filled in as
 * the last step of initialize. The getters at the end read from these providers, and nothing is
 * constructed until the first get.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.renlera.sdk.analytics.event.EventDispatcher;
import app.renlera.sdk.analytics.event.EventDispatcherImpl_Factory;
import app.renlera.sdk.analytics.event.EventService;
import app.renlera.sdk.analytics.event.EventServiceImpl_Factory;
import app.renlera.sdk.analytics.event.builder.EventBatch;
import app.renlera.sdk.analytics.event.builder.EventBatchFactory;
import app.renlera.sdk.analytics.event.builder.EventFactory;
import app.renlera.sdk.analytics.event.builder.EventFactoryFactory;
import app.renlera.sdk.analytics.event.builder.EventMetadataProviderFactory;
import app.renlera.sdk.analytics.event.builder.EventNameProviderFactory;
import app.renlera.sdk.analytics.event.builder.EventPayloadProviderFactory;
import app.renlera.sdk.analytics.event.builder.EventRequest;
import app.renlera.sdk.analytics.event.builder.EventRequestFactory;
import app.renlera.sdk.analytics.module.AnalyticsModule;
import app.renlera.sdk.analytics.module.AnalyticsTargetCacheFactory;
import app.renlera.sdk.analytics.module.ClockFactory;
import app.renlera.sdk.analytics.repository.DeviceConfigurationRepository;
import app.renlera.sdk.targeting.repository.TargetCacheRepository;
import app.renlera.sdk.targeting.repository.Repository;
import app.renlera.sdk.command.CommandQueue;
import app.renlera.sdk.command.CommandQueueFactory;
import app.renlera.sdk.command.dispatch.CommandDispatcher;
import app.renlera.sdk.command.dispatch.SessionFactory;
import app.logging.DebugLogger;
import app.renlera.config.DefaultConfigFactory;
import app.renlera.storage.AttributeLookup;
import app.renlera.storage.PreferenceStore;
import app.renlera.storage.SessionStorage;
import app.renlera.sdk.network.di.ApiServiceFactory;
import app.renlera.sdk.network.di.AppConfigRepository;
import app.renlera.sdk.network.di.ChannelRepository;
import app.renlera.sdk.network.di.ConfigServiceFactory;
import app.renlera.sdk.network.di.DeviceServiceFactory;
import app.renlera.sdk.network.di.IdentityRepositoryImpl;
import app.renlera.sdk.network.di.LiveMessageManager;
import app.renlera.sdk.network.di.PreferencesStore;
import app.renlera.sdk.network.di.ProfileServiceFactory;
import app.renlera.sdk.data.ResponseMapperFactory;
import app.renlera.sdk.network.di.ResponseSessionRepositoryImpl;
import app.renlera.sdk.network.di.SessionServiceFactory;
import app.renlera.sdk.data.SharedPrefsStoreFactory;
import app.renlera.sdk.data.StorageFactory;
import app.renlera.sdk.network.di.SyncServiceFactory;
import app.renlera.sdk.network.di.TargetingCheckRepositoryImpl;
import app.renlera.sdk.network.di.TokenRepositoryFactory;
import app.renlera.sdk.network.di.TrackingEventRepositoryImpl;
import app.renlera.sdk.data.UniqueIdGeneratorFactory;
import app.renlera.sdk.network.di.UserRepositoryFactory;
import app.renlera.sdk.network.di.VisitorPropertyRepositoryImpl;
import a.a.a.h.api.AppConfigApi;
import a.a.a.h.api.ChannelApi;
import a.a.a.h.api.ConfigStoreFactory;
import a.a.a.h.api.DeviceStoreFactory;
import a.a.a.h.api.EventStoreFactory;
import a.a.a.h.api.ProfileStoreFactory;
import a.a.a.h.api.RespondentApi;
import a.a.a.h.api.ResponseSessionApi;
import a.a.a.h.api.SessionStoreFactory;
import a.a.a.h.api.TargetingApi;
import a.a.a.h.api.TokenStoreFactory;
import a.a.a.h.api.TrackingEventApi;
import a.a.a.h.api.UserStoreFactory;
import a.a.a.h.api.VisitorPropertyApi;
import app.renlera.sdk.repository.database.dao.CustomScreenDao;
import app.renlera.sdk.repository.database.dao.TrackingEventDao;
import a.a.a.h.websocket.ScreenSocketFactory;
import a.a.a.h.websocket.WebSocketManager;
import app.identity.interactor.IdentityInteractor;
import app.identity.interactor.SessionManagerFactory;
import app.sdk.internal.identity.repository.IdentityRepository;
import app.renlera.sdk.identity.repository.VisitorPropertyRepository;
import app.init.interactor.EventTrackerFactory;
import app.init.interactor.InitInteractor;
import app.renlera.sdk.consent.model.ConsentStore;
import app.logging.Logger;
import app.renlera.sdk.repository.database.RenleraDatabase;
import app.renlera.sdk.repository.model.JsonLiveResponseMessage;
import app.renlera.sdk.repository.model.JsonSendLive;
import app.renlera.sdk.survey.device.DeviceIdRepository;
import app.renlera.sdk.survey.device.DeviceIdRepositoryFactory;
import a.a.a.i.actions.WidgetCoordinator;
import app.survey.interactor.LiveSurveyDependencies;
import app.survey.interactor.LiveSurveyInteractor;
import app.survey.interactor.SessionTracker;
import app.renlera.sdk.survey.interactor.SessionTrackerFactory;
import app.renlera.sdk.survey.interactor.SurveyInteractorFactory;
import app.survey.widget.ConnectivityMonitor;
import app.renlera.sdk.survey.repository.LiveSurveyRepository;
import app.renlera.sdk.survey.repository.ResponseSessionRepository;
import app.renlera.sdk.tracking.repository.TrackingEventRepository;
import app.tracking.sync.CacheSyncController;
import app.renlera.sdk.tracking.sync.CacheSyncControllerFactory;
import app.tracking.sync.TrackingEventHolder;
import app.renlera.sdk.tracking.sync.TrackingEventHolderFactory;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.threeten.bp.Clock;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class RenleraComponentImpl implements RenleraComponent {
    /**
     * Kept for the component's lifetime; initialize uses its module arguments directly rather than
     * reading this field.
     */
    public final AnalyticsModule analyticsModule;

    /**
     * Holds the CoreModule; like analyticsModule, it is not read by initialize, which works from
     * its parameters.
     */
    public final CoreModule appModule;

    /**
     * Wrapped in DoubleCheck, so the dispatcher and anything else that asks get one shared
     * CommandQueue.
     */
    public Provider<CommandQueue> sessionConfigProvider;

    /**
     * One SessionStorage for the whole graph: many factories below, from config and live messages
     * to events and sync, receive this same provider, so state written through one consumer is
     * read by the others.
     */
    public Provider<SessionStorage> storageProvider;

    /**
     * Single TargetCacheRepository from AnalyticsModule, shared by the init interactor, the event
     * service and the event dispatcher.
     */
    public Provider<TargetCacheRepository> clientProvider;

    /**
     * Not wrapped, so each get goes back to MoshiFactory; the converter, the JSON adapter
     * factories, the socket factory and the response session repository all draw from it.
     */
    public Provider<Moshi> moshiProvider;

    public Provider<MoshiConverterFactory> converterFactoryProvider;

    /**
     * Not wrapped, so each get goes back to RetrofitFactory; all seven Retrofit service factories
     * below take this provider.
     */
    public Provider<Retrofit> retrofitProvider;

    public Provider<ChannelApi.ChannelService> apiServiceProvider;

    /**
     * The DebugLogger passed as the second argument to every API store factory and to the survey
     * interactor factory.
     */
    public Provider<DebugLogger> timestampProvider;

    public Provider<ChannelApi> repositoryProvider;

    public Provider<ChannelRepository> dataSourceProvider;

    /**
     * End of the channel chain; the init interactor and the event dispatcher look channels up
     * through it.
     */
    public Provider<AttributeLookup> lookupProvider;

    /**
     * Not wrapped, so every consumer that calls get receives a Logger of its own.
     */
    public Provider<Logger> sdkProvider;

    public Provider<Context> contextProvider;

    public Provider<AppConfigApi.AppConfigService> localStoreProvider;

    public Provider<AppConfigApi> cacheProvider;

    public Provider<AppConfigRepository> pipelineProvider;

    public Provider<ConsentStore> eventStoreProvider;

    public Provider<SharedPreferences> preferencesProvider;

    public Provider<PreferencesStore> sharedPrefsStoreProvider;

    /**
     * Wrapped in DoubleCheck, so the init interactor always works with the same PreferenceStore.
     */
    public Provider<PreferenceStore> preferenceStoreProvider;

    public Provider<RespondentApi.RespondentService> userRepoProvider;

    public Provider<RespondentApi> userRepositoryProvider;

    public Provider<IdentityRepositoryImpl> userStoreProvider;

    public Provider<IdentityRepository> eventQueueProvider;

    public Provider<VisitorPropertyApi.VisitorPropertyService> deviceInfoProvider;

    public Provider<VisitorPropertyApi> deviceInfoRepositoryProvider;

    public Provider<VisitorPropertyRepositoryImpl> deviceStoreProvider;

    public Provider<VisitorPropertyRepository> eventSenderProvider;

    public Provider<IdentityInteractor> eventRepositoryProvider;

    public Provider<InitInteractor> surveyProvider;

    public Provider<ResponseSessionApi.ResponseSessionService> tokenProvider;

    public Provider<ResponseSessionApi> tokenRepositoryProvider;

    public Provider<ResponseSessionRepositoryImpl> authProvider;

    public Provider<ResponseSessionRepository> triggerProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * One WebSocketManager for the component, built on the first get from the OkHttpClient and
     * Moshi providers.
     */
    public Provider<WebSocketManager> apiInterceptorProvider;

    public Provider<JsonAdapter<JsonLiveResponseMessage>> liveResponseAdapterProvider;

    public Provider<JsonAdapter<JsonSendLive>> sendLiveAdapterProvider;

    /**
     * One LiveMessageManager, so the live survey repository always goes through the same manager
     * and socket.
     */
    public Provider<LiveMessageManager> messageProvider;

    /**
     * Shared by getLiveSurveyRepository, getWidgetCoordinator and the survey interactor, so all
     * three operate on one repository.
     */
    public Provider<LiveSurveyRepository> triggerStoreProvider;

    public Provider<ConnectivityMonitor> connectivityProvider;

    /**
     * Not wrapped: each get builds a new DeviceIdRepository, though all of them are given the
     * single cached connectivity monitor.
     */
    public Provider<DeviceIdRepository> deviceIdRepositoryProvider;

    public Provider<LiveSurveyInteractor> syncProvider;

    /**
     * Holds a DelegateFactory until the last step of initialize installs the real provider; a get
     * before then throws IllegalStateException.
     */
    public Provider<CommandDispatcher> sessionProviderDelegate;

    /**
     * Takes the still-empty delegate rather than a finished dispatcher provider, which lets it be
     * created before the dispatcher's own provider exists.
     */
    public Provider<SessionTracker> sessionTrackerProvider;

    public Provider<Clock> clockProvider;

    public Provider<EventFactory> eventFactoryProvider;

    public Provider<DeviceConfigurationRepository> userDataProvider;

    public Provider<EventRequest> eventRequestProvider;

    public Provider<EventBatch> eventBatchProvider;

    public Provider<EventService> eventServiceProvider;

    public Provider<TargetingApi.TargetingService> settingsProvider;

    public Provider<TargetingApi> settingsRepositoryProvider;

    public Provider<TargetingCheckRepositoryImpl> settingsStoreProvider;

    public Provider<Repository> userPrefsProvider;

    public Provider<EventDispatcher> eventDispatcherProvider;

    public Provider<TrackingEventApi.TrackingEventService> requestAdapterProvider;

    public Provider<TrackingEventApi> requestProvider;

    public Provider<RenleraDatabase> databaseProvider;

    public Provider<TrackingEventDao> eventDaoProvider;

    public Provider<CustomScreenDao> sessionDaoProvider;

    public Provider<JsonAdapter<HashMap<String, Object>>> mapAdapterProvider;

    public Provider<JsonAdapter<Map<String, Object>>> anyMapAdapterProvider;

    public Provider<TrackingEventRepositoryImpl> trackingEventRepositoryProvider;

    public Provider<TrackingEventRepository> cacheManagerProvider;

    public Provider<TrackingEventHolder> notificationProvider;

    public Provider<CacheSyncController> notificationDispatcherProvider;

    /**
     * The RenleraModule arrives as coreModuleParam and feeds Moshi and its JSON adapters, while
     * the CoreModule arrives as appModuleParam and feeds storage, Retrofit services and repository
     * bindings.
     */
    public RenleraComponentImpl(CoreModule appModuleParam,
                                    RenleraModule coreModuleParam, AnalyticsModule analyticsModuleParam,
                                    DatabaseModule databaseModuleParam) {
        this.analyticsModule = analyticsModuleParam;
        this.appModule = appModuleParam;
        // Every provider field is assigned by the time the constructor returns, so the getters can
        // be called at once; the objects themselves are built only on first get.
        initialize(appModuleParam, coreModuleParam, analyticsModuleParam, databaseModuleParam);
    }

    // Wires every provider of the dependency graph
    public final void initialize(CoreModule appModuleParam,
                            RenleraModule coreModuleParam, AnalyticsModule analyticsModuleParam,
                            DatabaseModule databaseModuleParam) {
        // The factory holder's shared instance supplies the CommandQueue, and DoubleCheck keeps
        // the first queue as the only one.
        this.sessionConfigProvider = DoubleCheck.provider(CommandQueueFactory.CommandQueueFactoryHolder.instance);
        // CoreModule turns the StorageFactory holder's shared instance into the session storage,
        // cached after the first get.
        this.storageProvider = DoubleCheck.provider(new CacheRepositoryFactory(appModuleParam, StorageFactory.StorageHolder.instance));
        this.clientProvider = DoubleCheck.provider(new AnalyticsTargetCacheFactory(analyticsModuleParam));
        // Moshi, converter and Retrofit form one chain: Moshi comes from RenleraModule, the
        // converter wraps it, and CoreModule builds Retrofit on that converter.
        this.moshiProvider = new MoshiFactory(coreModuleParam);
        this.converterFactoryProvider = new MoshiConverterFactoryFactory(coreModuleParam, moshiProvider);
        this.retrofitProvider = new RetrofitFactory(appModuleParam, converterFactoryProvider);
        // Each remote area follows the same chain: CoreModule creates the Retrofit service, an API
        // store factory pairs it with the DebugLogger, a repository factory wraps that, and
        // CoreModule binds the result to the interface consumers ask for; for channels the chain
        // ends in lookupProvider.
        this.apiServiceProvider = new ChannelServiceFactory(appModuleParam, retrofitProvider);
        this.timestampProvider = new LoggerConfigFactory(appModuleParam);
        this.repositoryProvider = new UserStoreFactory(apiServiceProvider, timestampProvider);
        this.dataSourceProvider = new UserRepositoryFactory(repositoryProvider);
        this.lookupProvider = new InitRepositoryFactory(appModuleParam, dataSourceProvider);
        this.sdkProvider = new ApiClientFactory(appModuleParam);
        this.contextProvider = new ContextFactory(appModuleParam);
        this.localStoreProvider = new AppConfigServiceFactory(appModuleParam, retrofitProvider);
        this.cacheProvider = new ConfigStoreFactory(localStoreProvider, timestampProvider);
        // The app config repository needs the Android context, the config API and the shared
        // storage; CoreModule then exposes it to consumers as the ConsentStore.
        this.pipelineProvider = new ConfigServiceFactory(contextProvider, cacheProvider, storageProvider);
        this.eventStoreProvider = new AppConfigRepositoryFactory(appModuleParam, pipelineProvider);
        // SharedPreferences come from the context through CoreModule and back the preference store
        // built next.
        this.preferencesProvider = new SharedPreferencesFactory(appModuleParam, contextProvider);
        this.sharedPrefsStoreProvider = new SharedPrefsStoreFactory(preferencesProvider);
        this.preferenceStoreProvider =
                DoubleCheck.provider(new DataStoreRepositoryFactory(appModuleParam, sharedPrefsStoreProvider));
        // Identity chain, following the same service, store and repository steps as the channel
        // chain above.
        this.userRepoProvider = new IdentityServiceFactory(appModuleParam, retrofitProvider);
        this.userRepositoryProvider = new TokenStoreFactory(userRepoProvider, timestampProvider);
        this.userStoreProvider = new TokenRepositoryFactory(userRepositoryProvider);
        this.eventQueueProvider = new IdentityRepositoryFactory(appModuleParam, userStoreProvider);
        // Visitor property chain; the identity interactor uses its result alongside the identity
        // repository and the shared storage.
        this.deviceInfoProvider = new VisitorPropertyServiceFactory(appModuleParam, retrofitProvider);
        this.deviceInfoRepositoryProvider = new ProfileStoreFactory(deviceInfoProvider, timestampProvider);
        this.deviceStoreProvider = new ProfileServiceFactory(deviceInfoRepositoryProvider);
        this.eventSenderProvider = new VisitorPropertyRepositoryFactory(appModuleParam, deviceStoreProvider);
        // Not wrapped in DoubleCheck, unlike the survey interactor; its consumers are the init
        // interactor and the dispatcher.
        this.eventRepositoryProvider = new SessionManagerFactory(eventQueueProvider, storageProvider, eventSenderProvider);
        // The init interactor draws on seven providers: storage, target cache, channel lookup,
        // logger, consent store, preference store and identity interactor.
        this.surveyProvider = new EventTrackerFactory(storageProvider, clientProvider, lookupProvider, sdkProvider, eventStoreProvider, preferenceStoreProvider, eventRepositoryProvider);
        // Response session chain; its repository also needs the storage, a Logger and Moshi.
        this.tokenProvider = new ResponseSessionServiceFactory(appModuleParam, retrofitProvider);
        this.tokenRepositoryProvider = new DeviceStoreFactory(tokenProvider, timestampProvider);
        this.authProvider = new DeviceServiceFactory(tokenRepositoryProvider, storageProvider, sdkProvider, moshiProvider);
        this.triggerProvider = new SessionRepositoryFactory(appModuleParam, authProvider);
        this.okHttpClientProvider = new OkHttpClientFactory(appModuleParam);
        // Cached, so the first WebSocketManager built stays the only one even though the client
        // provider itself is not cached.
        this.apiInterceptorProvider =
                DoubleCheck.provider(new ScreenSocketFactory(okHttpClientProvider, moshiProvider));
        // Adapters for incoming live response messages and outgoing live send messages, both built
        // from Moshi through RenleraModule.
        this.liveResponseAdapterProvider = new LiveResponseMessageJsonAdapterFactory(coreModuleParam, moshiProvider);
        this.sendLiveAdapterProvider = new SendLiveJsonAdapterFactory(coreModuleParam, moshiProvider);
        // The live message manager combines the socket manager, both adapters, the storage and the
        // shared ResponseMapper instance, and is cached.
        this.messageProvider = DoubleCheck.provider(new SyncServiceFactory(apiInterceptorProvider, liveResponseAdapterProvider, sendLiveAdapterProvider, storageProvider, ResponseMapperFactory.ResponseMapperHolder.instance));
        this.triggerStoreProvider = DoubleCheck.provider(new LiveSurveyRepositoryFactory(appModuleParam, messageProvider));
        // Cached, so getConnectivityMonitor and every device id repository receive the same
        // monitor.
        this.connectivityProvider = DoubleCheck.provider(new NetworkMonitorFactory(appModuleParam));
        this.deviceIdRepositoryProvider = new DeviceIdRepositoryFactory(contextProvider, connectivityProvider);
        // Cached live survey interactor; the DefaultConfigFactory holder's shared instance
        // supplies a new DefaultConfig whenever this factory asks for one.
        this.syncProvider =
                DoubleCheck.provider(new SurveyInteractorFactory(triggerProvider, triggerStoreProvider, storageProvider, deviceIdRepositoryProvider, DefaultConfigFactory.DefaultConfigFactoryHolder.INSTANCE, timestampProvider));
        // The dispatcher depends on providers built below that need it, so it is bound through a delegate
        this.sessionProviderDelegate = new DelegateFactory<>();
        // Built against the empty delegate, so any get made through it works only after
        // setDelegate runs at the end of this method.
        this.sessionTrackerProvider = new SessionTrackerFactory(sessionProviderDelegate);
        // Analytics events take their clock from AnalyticsModule by way of the event factory.
        this.clockProvider = new ClockFactory(analyticsModuleParam);
        this.eventFactoryProvider = new EventFactoryFactory(clockProvider);
        // Device configuration comes from CoreModule with the shared unique id generator; the
        // event request and batch factories both read it.
        this.userDataProvider = new DeviceConfigurationRepositoryFactory(appModuleParam, UniqueIdGeneratorFactory.UniqueIdGeneratorHolder.instance);
        this.eventRequestProvider = new EventRequestFactory(userDataProvider);
        this.eventBatchProvider = new EventBatchFactory(userDataProvider);
        // The cycle closes here: the event service needs the session tracker, the tracker needs
        // the dispatcher, and the dispatcher needs this service.
        this.eventServiceProvider =
                new EventServiceImpl_Factory(clientProvider, storageProvider, sessionTrackerProvider, EventNameProviderFactory.EventNameProviderHolder.instance, EventPayloadProviderFactory.EventPayloadProviderHolder.instance, EventMetadataProviderFactory.EventMetadataProviderHolder.instance, eventFactoryProvider, eventRequestProvider, eventBatchProvider);
        // Targeting check chain, ending in the Repository that the event dispatcher uses.
        this.settingsProvider = new TargetingCheckServiceFactory(appModuleParam, retrofitProvider);
        this.settingsRepositoryProvider = new EventStoreFactory(settingsProvider, timestampProvider);
        this.settingsStoreProvider = new SessionServiceFactory(settingsRepositoryProvider);
        this.userPrefsProvider = new RepositoryFactory(appModuleParam, settingsStoreProvider);
        this.eventDispatcherProvider =
                new EventDispatcherImpl_Factory(storageProvider, clientProvider, lookupProvider, userPrefsProvider, sdkProvider);
        // Tracking event chain; unlike the others, its repository also needs the database DAOs and
        // the map adapters built just below.
        this.requestAdapterProvider = new TrackingEventServiceFactory(appModuleParam, retrofitProvider);
        this.requestProvider = new SessionStoreFactory(requestAdapterProvider, timestampProvider);
        // The database and both DAOs come from DatabaseModule, and none of the three is wrapped in
        // DoubleCheck here.
        this.databaseProvider = new DatabaseFactory(databaseModuleParam, contextProvider);
        this.eventDaoProvider = new TrackingEventDaoFactory(databaseModuleParam, databaseProvider);
        this.sessionDaoProvider = new CustomScreenDaoFactory(databaseModuleParam, databaseProvider);
        // Two map adapters, one typed as HashMap and one as Map, both built from Moshi through
        // RenleraModule.
        this.mapAdapterProvider = new HashMapJsonAdapterFactory(coreModuleParam, moshiProvider);
        this.anyMapAdapterProvider = new MapJsonAdapterFactory(coreModuleParam, moshiProvider);
        this.trackingEventRepositoryProvider =
                new ApiServiceFactory(requestProvider, eventDaoProvider, sessionDaoProvider, ResponseMapperFactory.ResponseMapperHolder.instance, mapAdapterProvider, anyMapAdapterProvider);
        // CoreModule binds the tracking event implementation to TrackingEventRepository, which
        // both the event holder and the sync controller use.
        this.cacheManagerProvider =
                new TrackingEventRepositoryFactory(appModuleParam, trackingEventRepositoryProvider);
        this.notificationProvider = new TrackingEventHolderFactory(cacheManagerProvider);
        // The sync controller needs the storage, the tracking event repository and the consent
        // store.
        this.notificationDispatcherProvider = new CacheSyncControllerFactory(storageProvider, cacheManagerProvider, eventStoreProvider);
        // Runs last because SessionFactory needs nearly every provider above; the DoubleCheck
        // wrapper yields one dispatcher, and DelegateFactory rejects a second setDelegate with
        // IllegalStateException.
        DelegateFactory.setDelegate(sessionProviderDelegate, DoubleCheck.provider(new SessionFactory(sessionConfigProvider, surveyProvider, syncProvider, eventRepositoryProvider, eventServiceProvider, eventDispatcherProvider, notificationProvider, notificationDispatcherProvider, sdkProvider)));
    }

    /**
     * The first call builds the dispatcher and, through its factory, every unwrapped dependency it
     * needs; later calls return the cached instance.
     */
    @Override
    public CommandDispatcher getCommandDispatcher() {
        return sessionProviderDelegate.get();
    }

    /**
     * The same cached instance that every factory above was given.
     */
    @Override
    public SessionStorage getRenleraStorage() {
        return storageProvider.get();
    }

    @Override
    public TargetCacheRepository getTargetCacheRepository() {
        return clientProvider.get();
    }

    /**
     * The same cached monitor that each device id repository is built with.
     */
    @Override
    public ConnectivityMonitor getConnectivityMonitor() {
        return connectivityProvider.get();
    }

    @Override
    public LiveSurveyRepository getLiveSurveyRepository() {
        return triggerStoreProvider.get();
    }

    /**
     * Builds a new coordinator on each call; the repository and the storage are the shared cached
     * instances, while the device id repository is created fresh every time.
     */
    @Override
    public WidgetCoordinator getWidgetCoordinator() {
        return new WidgetCoordinator(new LiveSurveyDependencies(triggerStoreProvider.get(), storageProvider.get(), deviceIdRepositoryProvider.get()));
    }

}
