/*
 * Sends a visitor's properties, null values included, for a channel and respondent.
 */
package app.renlera.sdk.identity.repository

interface VisitorPropertyRepository {
    fun sendVisitorProperties(channelId: String, respondentId: String, visitorProperties: HashMap<String, Any?>)
}
