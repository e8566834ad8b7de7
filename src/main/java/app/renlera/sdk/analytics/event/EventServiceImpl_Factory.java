/*
 * Holds one provider per EventServiceImpl parameter. get resolves eight of them at once but passes
 * the SessionTracker provider itself, so the tracker is built only when a survey starts. Fields
 * are named after the rule classes' types, while EventServiceImpl names them by rule kind: name
 * provider for screen, payload provider for stateful, metadata provider for visitor property,
 * factory for delay, request for device, and batch for language and country.
 */
package app.renlera.sdk.analytics.event;

import app.renlera.sdk.analytics.event.builder.EventBatch;
import app.renlera.sdk.analytics.event.builder.EventFactory;
import app.renlera.sdk.analytics.event.builder.EventMetadataProvider;
import app.renlera.sdk.analytics.event.builder.EventNameProvider;
import app.renlera.sdk.analytics.event.builder.EventPayloadProvider;
import app.renlera.sdk.analytics.event.builder.EventRequest;
import app.renlera.sdk.targeting.repository.TargetCacheRepository;
import app.renlera.storage.SessionStorage;
import app.survey.interactor.SessionTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the targeting rules check; each get() builds a new EventServiceImpl.
 */
public final class EventServiceImpl_Factory implements Factory<EventService> {
  public final Provider<TargetCacheRepository> targetCacheRepository;
  public final Provider<SessionStorage> sessionStorage;
  /**
   * This provider is passed on unresolved; EventServiceImpl's own comment gives why.
   */
  public final Provider<SessionTracker> sessionTracker;
  public final Provider<EventNameProvider> eventNameProvider;
  public final Provider<EventPayloadProvider> eventPayloadProvider;
  public final Provider<EventMetadataProvider> eventMetadataProvider;
  public final Provider<EventFactory> eventFactory;
  public final Provider<EventRequest> eventRequest;
  public final Provider<EventBatch> eventBatch;

  public EventServiceImpl_Factory(Provider<TargetCacheRepository> targetCacheRepository,
      Provider<SessionStorage> sessionStorage, Provider<SessionTracker> sessionTracker,
      Provider<EventNameProvider> eventNameProvider,
      Provider<EventPayloadProvider> eventPayloadProvider,
      Provider<EventMetadataProvider> eventMetadataProvider, Provider<EventFactory> eventFactory,
      Provider<EventRequest> eventRequest, Provider<EventBatch> eventBatch) {
    this.targetCacheRepository = targetCacheRepository;
    this.sessionStorage = sessionStorage;
    this.sessionTracker = sessionTracker;
    this.eventNameProvider = eventNameProvider;
    this.eventPayloadProvider = eventPayloadProvider;
    this.eventMetadataProvider = eventMetadataProvider;
    this.eventFactory = eventFactory;
    this.eventRequest = eventRequest;
    this.eventBatch = eventBatch;
  }

  @Override
  public EventService get() {
    // Arguments follow the constructor's order. The parameter types all differ, so a mismatched
    // argument fails to compile.
    return new EventServiceImpl(targetCacheRepository.get(), sessionStorage.get(), sessionTracker, eventNameProvider.get(), eventPayloadProvider.get(), eventMetadataProvider.get(), eventFactory.get(), eventRequest.get(), eventBatch.get());
  }
}
