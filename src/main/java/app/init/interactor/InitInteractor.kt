package app.init.interactor

import app.renlera.storage.AttributeLookup
import app.renlera.storage.PreferenceStore
import app.renlera.storage.SessionStorage
import app.renlera.sdk.targeting.repository.TargetCacheRepository
import app.identity.interactor.IdentityInteractor
import app.renlera.sdk.consent.model.ConsentStore
import app.logging.Logger
import app.renlera.sdk.init.model.InitConfig
import javax.inject.Inject

class InitInteractor
    @Inject
    constructor(
        private val cacheRepository: SessionStorage,
        private val targetCacheRepository: TargetCacheRepository,
        private val channelRepository: AttributeLookup,
        private val logger: Logger,
        private val appConfigRepository: ConsentStore,
        private val dataStoreRepository: PreferenceStore,
        private val identityInteractor: IdentityInteractor,
    ) {
        fun initialize(config: InitConfig) {
            // A changed app version resets tracking to off before the new version is stored, so the
            // stored version always matches the last seen one.
            val appVersion = appConfigRepository.getAppVersion()
            if (dataStoreRepository.getAppVersion() != appVersion) {
                dataStoreRepository.setTrackingEnabled(false)
                dataStoreRepository.setAppVersion(appVersion)
            }

            // Tracking is re-enabled only when the app config is accepted; an already-enabled flag
            // is never turned off here except by a version change.
            if (!dataStoreRepository.isTrackingEnabled() && appConfigRepository.sendAppConfig()) {
                dataStoreRepository.setTrackingEnabled(true)
            }

            // Visitor id and properties are cached even when no channel is found.
            val channel = channelRepository.findAttributeByKey(config.channelId)
            config.getVisitorId()?.let { visitorId ->
                cacheRepository.setVisitorId(visitorId)
            }

            config.getVisitorProperties()?.let { visitorProperty ->
                cacheRepository.setVisitorProperties(visitorProperty)
            }

            if (channel != null) {
                logger.log("Channel initialized : ${channel.id}")
                // Identity sync below needs the channel id cached by InitCoroutine; with no channel,
                // targeting and identity steps are skipped.
                cacheRepository.setChannel(channel)
                with(channel) {
                    targetCacheRepository.setTargeting(targeting)
                    identityInteractor.syncIdentity(config.getVisitorId())
                    // Runs after syncIdentity because updateVisitorProperties needs the respondent id
                    // that sync may store.
                    if (config.getVisitorProperties() != null) {
                        identityInteractor.updateVisitorProperties(
                            config.getVisitorProperties() as HashMap<String, Any?>,
                        )
                    }
                }
            }
        }
    }
