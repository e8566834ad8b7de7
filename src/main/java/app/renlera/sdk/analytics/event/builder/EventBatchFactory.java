/*
 * Each get resolves the device configuration provider and builds a new EventBatch. Language and
 * country rules then read the device through that repository.
 */
package app.renlera.sdk.analytics.event.builder;

import app.renlera.sdk.analytics.repository.DeviceConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventBatchFactory implements Factory<EventBatch> {
  public final Provider<DeviceConfigurationRepository> deviceConfigurationRepository;

  public EventBatchFactory(Provider<DeviceConfigurationRepository> deviceConfigurationRepository) {
    this.deviceConfigurationRepository = deviceConfigurationRepository;
  }

  @Override
  public EventBatch get() {
    return new EventBatch(deviceConfigurationRepository.get());
  }
}
