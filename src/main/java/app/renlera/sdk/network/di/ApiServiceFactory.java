/*
 * Wires a TrackingEventRepositoryImpl from six dependencies: the TrackingEventApi, DAOs for
 * tracking events and custom screens, a UniqueIdGenerator, and two Moshi JSON adapters for
 * string-keyed object maps. Each get() resolves all six providers and constructs a new repository.
 */
package app.renlera.sdk.network.di;

import a.a.a.h.api.TrackingEventApi;
import app.renlera.sdk.repository.database.dao.CustomScreenDao;
import app.renlera.sdk.repository.database.dao.TrackingEventDao;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger factory for TrackingEventRepositoryImpl.
 */
public final class ApiServiceFactory implements Factory<TrackingEventRepositoryImpl> {
  public final Provider<TrackingEventApi> sessionStore;

  public final Provider<TrackingEventDao> trackingEventDao;

  public final Provider<CustomScreenDao> customScreenDao;

  /**
   * Supplies the UniqueIdGenerator passed fourth.
   */
  public final Provider<UniqueIdGenerator> responseMapper;

  /**
   * Adapter typed for HashMap<String, Object>; it is a different generic type from the Map-typed
   * adapter below, so the two cannot be swapped without a compile error.
   */
  public final Provider<JsonAdapter<HashMap<String, Object>>> hashMapAdapter;

  public final Provider<JsonAdapter<Map<String, Object>>> mapAdapter;

  public ApiServiceFactory(Provider<TrackingEventApi> sessionStore,
      Provider<TrackingEventDao> trackingEventDao, Provider<CustomScreenDao> customScreenDao,
      Provider<UniqueIdGenerator> responseMapper,
      Provider<JsonAdapter<HashMap<String, Object>>> hashMapAdapter,
      Provider<JsonAdapter<Map<String, Object>>> mapAdapter) {
    this.sessionStore = sessionStore;
    this.trackingEventDao = trackingEventDao;
    this.customScreenDao = customScreenDao;
    this.responseMapper = responseMapper;
    this.hashMapAdapter = hashMapAdapter;
    this.mapAdapter = mapAdapter;
  }

  @Override
  public TrackingEventRepositoryImpl get() {
    // Order matches the constructor: API, event DAO, screen DAO, id generator, HashMap adapter,
    // Map adapter.
    return new TrackingEventRepositoryImpl(sessionStore.get(), trackingEventDao.get(), customScreenDao.get(), responseMapper.get(), hashMapAdapter.get(), mapAdapter.get());
  }
}
