package app.renlera.sdk.init.model

/**
 * What the host gave the Builder: the channel is required, the visitor id and properties are not.
 */
class InitConfig(
    val channelId: String,
    private val visitorId: String?,
    private val visitorProperties: HashMap<String, Any>?,
) {
    /**
     * Only the channel id is public; the optional fields are read through these getters and may be
     * null.
     */
    fun getVisitorId(): String? = visitorId

    fun getVisitorProperties(): HashMap<String, Any>? = visitorProperties
}
