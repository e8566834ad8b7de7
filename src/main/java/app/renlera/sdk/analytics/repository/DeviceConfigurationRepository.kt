/*
 * These are the device facts that device, language and country rules compare against.
 */
package app.renlera.sdk.analytics.repository

import app.renlera.device.DeviceType

interface DeviceConfigurationRepository {
    fun getDeviceType(): DeviceType
    fun getLanguage(): String
    fun getCountry(): String
}
