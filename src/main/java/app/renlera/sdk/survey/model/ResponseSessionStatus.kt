package app.renlera.sdk.survey.model

/**
 * Each value carries the status string the service answers with.
 */
enum class ResponseSessionStatus(val status: String) {
    /**
     * These strings contain spaces and must match the service's text exactly, for example
     * "responded before".
     */
    NOT_STARTED("not started"),
    STARTED("started"),
    RESPONDED("responded"),
    RESPONDED_BEFORE("responded before"),
    RESPONDED_FROM_DIFFERENT_DEVICE("responded from different device"),
    ANOTHER_SURVEY("another survey"),
    UNKNOWN("unknown")
}
