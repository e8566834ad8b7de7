/*
 * Checks the identity interactor against fakes. The identity lookup records the visitor id it is
 * asked for and returns whatever found holds. The cache is a real in-memory cache, and the
 * visitor-property sender records the respondent id it gets. Each test either sets a channel in
 * the cache or leaves it unset, then calls syncIdentity before updateVisitorProperties, and checks
 * what was looked up, stored and sent.
 */
package app.identity.interactor

import app.renlera.sdk.identity.repository.VisitorPropertyRepository
import app.renlera.sdk.init.model.Identity
import app.renlera.sdk.network.di.InMemoryCacheRepository
import app.sdk.internal.identity.repository.IdentityRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class IdentityInteractorTest {
    private val cache = InMemoryCacheRepository()
    private val lookups = ArrayList<String?>()
    private val sent = ArrayList<String>()
    /**
     * Default lookup result with a respondent id; a test can replace it before syncIdentity, for
     * example with an identity whose respondent id is null.
     */
    private var found: Identity? = Identity("respondent-1", "visitor")
    private val interactor = IdentityInteractor(
        IdentityRepository { _, identity -> lookups.add(identity); found },
        cache,
        object : VisitorPropertyRepository {
            override fun sendVisitorProperties(channelId: String, respondentId: String, visitorProperties: HashMap<String, Any?>) {
                sent.add(respondentId)
            }
        },
    )

    @Test
    fun withoutChannelIdNothingIsLookedUpOrSent() {
        interactor.syncIdentity("visitor")
        interactor.updateVisitorProperties(hashMapOf("plan" to "pro"))

        assertTrue(lookups.isEmpty())
        assertTrue(sent.isEmpty())
        assertNull(cache.getRespondentId())
    }

    @Test
    fun withoutRespondentIdPropertiesAreDroppedAndAnIdlessIdentityKeepsNone() {
        cache.setChannelId("channel")
        // An identity with a null respondent id leaves the cache without a respondent id, so the
        // properties that follow have no target and are not sent.
        found = Identity(null, "visitor")

        interactor.syncIdentity("visitor")
        interactor.updateVisitorProperties(hashMapOf("plan" to "pro"))

        assertEquals(listOf("visitor"), lookups)
        assertNull(cache.getRespondentId())
        assertTrue(sent.isEmpty())
    }

    @Test
    fun foundIdentityBecomesTheRespondentIdForTheProperties() {
        cache.setChannelId("channel")

        // A null visitor is still passed on to the lookup, as the assertion on lookups shows, and
        // respondent-1 from the returned identity is the id the property sender receives.
        interactor.syncIdentity(null)
        interactor.updateVisitorProperties(hashMapOf("plan" to "pro"))

        assertEquals(listOf<String?>(null), lookups)
        assertEquals("respondent-1", cache.getRespondentId())
        assertEquals(listOf("respondent-1"), sent)
    }
}
