/*
 * Compares the device's language or country with the rule's single value using the operator's
 * matcher, with the observed value first. Screen and device rules, by contrast, test a list.
 */
package app.renlera.sdk.analytics.event.builder

import app.renlera.device.TargetSpec
import app.renlera.sdk.analytics.repository.DeviceConfigurationRepository
import app.renlera.sdk.mapping.toOperatorMatcher

/**
 * Language and country rules: the device locale against the rule's value.
 */
class EventBatch(private val deviceConfigurationRepository: DeviceConfigurationRepository) {
    fun holds(rule: TargetSpec.LanguageTarget): Boolean =
        rule.operator.toOperatorMatcher()(deviceConfigurationRepository.getLanguage(), rule.language)

    fun holds(rule: TargetSpec.CountryTarget): Boolean =
        rule.operator.toOperatorMatcher()(deviceConfigurationRepository.getCountry(), rule.country)
}
