/*
 * Each get resolves the device configuration provider and builds a new EventRequest. Device rules
 * then compare the device type's name through that repository.
 */
package app.renlera.sdk.analytics.event.builder;

import app.renlera.sdk.analytics.repository.DeviceConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventRequestFactory implements Factory<EventRequest> {
  public final Provider<DeviceConfigurationRepository> deviceConfigurationRepository;

  public EventRequestFactory(Provider<DeviceConfigurationRepository> deviceConfigurationRepository) {
    this.deviceConfigurationRepository = deviceConfigurationRepository;
  }

  @Override
  public EventRequest get() {
    return new EventRequest(deviceConfigurationRepository.get());
  }
}
