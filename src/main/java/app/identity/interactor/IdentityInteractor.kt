package app.identity.interactor

import app.renlera.storage.SessionStorage
import app.sdk.internal.identity.repository.IdentityRepository
import app.renlera.sdk.identity.repository.VisitorPropertyRepository
import java.util.HashMap
import javax.inject.Inject

class IdentityInteractor
    @Inject
    constructor(
        private val identityRepository: IdentityRepository,
        private val cacheRepository: SessionStorage,
        private val visitorPropertyRepository: VisitorPropertyRepository,
    ) {
        // Does nothing without a cached group id, or when no identity or identity id is found;
        // otherwise the identity id becomes the cached API key.
        fun syncIdentity(visitorId: String?) {
            cacheRepository.getGroupId()?.let { groupId ->

                identityRepository.findIdentity(
                    groupId,
                    visitorId,
                )?.let { identity ->
                    identity.id?.let { id ->
                        cacheRepository.setApiKey(id)
                    }
                }
            }
        }

        // Sends properties only when both group id and API key are cached and non-empty; otherwise
        // they are dropped silently.
        fun updateVisitorProperties(visitorProperties: HashMap<String, Any?>) {
            val groupId = cacheRepository.getGroupId()
            val apiKey = cacheRepository.getApiKey()
            if (!groupId.isNullOrEmpty() && !apiKey.isNullOrEmpty()) {
                visitorPropertyRepository.sendVisitorProperties(
                    groupId,
                    apiKey,
                    visitorProperties,
                )
            }
        }
    }
