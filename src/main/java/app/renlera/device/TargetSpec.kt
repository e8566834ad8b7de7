/*
 * Models each kind of targeting condition as a subtype of one sealed class with a shared string
 * id, so an exhaustive when over TargetSpec must handle every kind. Each subtype carries only its
 * own data: an operator with a screen-pattern list, a device list, a country or a language, or
 * else a delay, a multiple flag or an interval.
 */
package app.renlera.device

sealed class TargetSpec {
    abstract val id: String

    data class ScreenTarget(
        override val id: String,
        val operator: ConditionOperator,
        val screenPatternList: List<String>
    ) : TargetSpec()

    data class DeviceTarget(
        override val id: String,
        val operator: ConditionOperator,
        val deviceList: List<DeviceType>
    ) : TargetSpec()

    data class VisitorPropertyTarget(
        override val id: String
    ) : TargetSpec()

    data class CountryTarget(
        override val id: String,
        val operator: ConditionOperator,
        val country: String
    ) : TargetSpec()

    data class LanguageTarget(
        override val id: String,
        val operator: ConditionOperator,
        val language: String
    ) : TargetSpec()

    data class NotSupportedTarget(
        override val id: String
    ) : TargetSpec()

    data class DelayTarget(
        override val id: String,
        val delay: Int
    ) : TargetSpec()

    data class MultipleTarget(
        override val id: String,
        val isMultiple: Boolean
    ) : TargetSpec()

    data class RecurrenceTarget(
        override val id: String,
        val interval: Int
    ) : TargetSpec()
}
