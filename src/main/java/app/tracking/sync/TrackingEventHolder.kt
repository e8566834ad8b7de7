/*
 * Keeps an injected TrackingEventRepository and declares nothing else.
 */
package app.tracking.sync

import app.renlera.sdk.tracking.repository.TrackingEventRepository
import javax.inject.Inject

class TrackingEventHolder @Inject constructor(val trackingEventRepository: TrackingEventRepository)
