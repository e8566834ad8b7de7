/*
 * Holds a channel's nullable id and type, plus target specs grouped by key.
 */
package app.renlera.device

data class Channel(
    val id: String?,
    val type: String?,
    val targeting: Map<String, List<TargetSpec>>
)
