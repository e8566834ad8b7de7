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
        // Does nothing without a cached channel id, or when no identity or identity id is found;
        // otherwise the identity id becomes the cached respondent id.
        fun syncIdentity(visitorId: String?) {
            cacheRepository.getChannelId()?.let { channelId ->

                identityRepository.findIdentity(
                    channelId,
                    visitorId,
                )?.let { identity ->
                    identity.id?.let { id ->
                        cacheRepository.setRespondentId(id)
                    }
                }
            }
        }

        // Sends properties only when both channel id and respondent id are cached and non-empty; otherwise
        // they are dropped silently.
        fun updateVisitorProperties(visitorProperties: HashMap<String, Any?>) {
            val channelId = cacheRepository.getChannelId()
            val respondentId = cacheRepository.getRespondentId()
            if (!channelId.isNullOrEmpty() && !respondentId.isNullOrEmpty()) {
                visitorPropertyRepository.sendVisitorProperties(
                    channelId,
                    respondentId,
                    visitorProperties,
                )
            }
        }
    }
