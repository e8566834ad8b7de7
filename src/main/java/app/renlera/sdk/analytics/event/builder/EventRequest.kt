package app.renlera.sdk.analytics.event.builder

import app.renlera.device.TargetSpec
import app.renlera.sdk.analytics.repository.DeviceConfigurationRepository

/**
 * Device rule: the device type against the listed types.
 */
class EventRequest(private val deviceConfigurationRepository: DeviceConfigurationRepository) {
    /**
     * Compares enum constant names as strings, so the operator's matcher sees names, not enum
     * values.
     */
    fun holds(rule: TargetSpec.DeviceTarget): Boolean =
        rule.operator.matchesList(deviceConfigurationRepository.getDeviceType().name, rule.deviceList.map { it.name })
}
