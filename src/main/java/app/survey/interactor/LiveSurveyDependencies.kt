/*
 * Groups the live survey repository, the session storage and the device-id repository into one
 * injectable holder with a public property for each.
 */
package app.survey.interactor

import app.renlera.storage.SessionStorage
import app.renlera.sdk.survey.device.DeviceIdRepository
import app.renlera.sdk.survey.repository.LiveSurveyRepository
import javax.inject.Inject

class LiveSurveyDependencies @Inject constructor(
    val liveSurveyRepository: LiveSurveyRepository,
    val cacheRepository: SessionStorage,
    val presenter: DeviceIdRepository
)
