/*
 * Turns parsed JSON models into the survey and targeting models the SDK works with. The survey
 * status string is looked up among ResponseSessionStatus entries. Nested settings and params are
 * copied only when they are present. Each channel's targeting map keeps its keys, while every
 * target in each list becomes a TargetSpec chosen by its type string. The target's operator string
 * becomes a ConditionOperator, which can then give a string-matching function. The last helper
 * marks multiple, visitor-property and recurrence specs apart from all other specs.
 */
package app.renlera.sdk.mapping

import app.renlera.device.Channel
import app.renlera.device.ConditionMatcher
import app.renlera.device.ConditionOperator
import app.renlera.device.DeviceType
import app.renlera.device.TargetSpec
import app.renlera.sdk.repository.model.JsonChannel
import app.renlera.sdk.repository.model.JsonResponseSession
import app.renlera.sdk.survey.model.ResponseSessionStatus
import app.survey.model.ResponseParams
import app.survey.model.ResponseSession
import app.survey.model.ResponseSettings

// Converts a response session to its survey model
internal fun JsonResponseSession.toResponseSession() = ResponseSession(
    status = ResponseSessionStatus.values().find { itStatus -> status == itStatus.status }
        ?: ResponseSessionStatus.UNKNOWN,
    respondentId = this.respondentId,
    responseId = this.responseId,
    createdAt = this.createdAt,
    token = this.token,
    settings = this.settings?.let { settings ->
        ResponseSettings(
            iconUrl = settings.iconUrl,
            title = settings.title,
            subtitle = settings.subtitle,
            params = settings.params?.let {
                // Params stay null whenever settings.params is null, even when the surrounding
                // settings are present.
                ResponseParams(
                    responseBackgroundColor = it.responseBackgroundColor,
                    responseTextColor = it.responseTextColor,
                    whitemark = it.whitemark,
                )
            }
        )
    },
)

/**
 * The match is exact and case-sensitive, so null, "Equal" or "not_equal" all give UNKNOWN rather
 * than throwing.
 */
private fun parseOperator(operator: String?): ConditionOperator =
    when (operator) {
        "equal" -> ConditionOperator.EQUAL
        "not equal" -> ConditionOperator.NOT_EQUAL
        "contains" -> ConditionOperator.CONTAINS
        "not contains" -> ConditionOperator.NOT_CONTAINS
        else -> ConditionOperator.UNKNOWN
    }

// Converts a channel to its targeting model
internal fun JsonChannel.toTargetingChannel(): Channel =
    Channel(
        id = id,
        type = type,
        targeting = targeting.mapValues { (_, targets) ->
            targets.map { target ->
                when (target.type) {
                    "language" -> TargetSpec.LanguageTarget(
                        id = target.id,
                        operator = parseOperator(target.operator),
                        language = target.value.vs!!,
                    )
                    "country" -> TargetSpec.CountryTarget(
                        id = target.id,
                        operator = parseOperator(target.operator),
                        country = target.value.vs!!,
                    )
                    "screen" -> TargetSpec.ScreenTarget(
                        id = target.id,
                        operator = parseOperator(target.operator),
                        screenPatternList = target.value.vsArr ?: listOf(target.value.vs!!),
                    )
                    "url" -> TargetSpec.ScreenTarget(
                        id = target.id,
                        operator = parseOperator(target.operator),
                        screenPatternList = listOf(target.value.vs!!),
                    )
                    "device" -> TargetSpec.DeviceTarget(
                        id = target.id,
                        operator = parseOperator(target.operator),
                        deviceList = target.value.vsArr!!.map { deviceT ->
                            when (deviceT) {
                                "mobile" -> DeviceType.MOBILE
                                "tablet" -> DeviceType.TABLET
                                "desktop" -> DeviceType.DESKTOP
                                else -> DeviceType.UNKNOWN
                            }
                        },
                    )
                    "visitor_property" -> TargetSpec.VisitorPropertyTarget(
                        id = target.id,
                    )
                    "delay" -> TargetSpec.DelayTarget(
                        id = target.id,
                        delay = target.value.vn!!
                    )
                    "multiple" -> TargetSpec.MultipleTarget(
                        id = target.id,
                        isMultiple = target.value.vb!!
                    )
                    "recurrence" -> TargetSpec.RecurrenceTarget(
                        id = target.id,
                        interval = target.value.vn!!
                    )
                    else -> TargetSpec.NotSupportedTarget(target.id)
                }
            }
        },
    )

/**
 * The returned function is ConditionMatcher built with this operator, so callers can test two
 * strings without knowing the operator.
 */
internal fun ConditionOperator.toOperatorMatcher(): (String, String) -> Boolean =
    ConditionMatcher(this)

/**
 * True only for MultipleTarget, VisitorPropertyTarget and RecurrenceTarget. Every other spec,
 * including NotSupportedTarget, gives false.
 */
internal fun TargetSpec.isStatefulRule() =
    this is TargetSpec.MultipleTarget || this is TargetSpec.VisitorPropertyTarget || this is TargetSpec.RecurrenceTarget
