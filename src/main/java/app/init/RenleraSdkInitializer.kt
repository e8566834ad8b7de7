/*
 * Wires the SDK together on each initialize call. It loads ThreeTen time-zone data, then builds
 * the dependency component from four modules and publishes it in a static holder. Finally it
 * assigns the init, start, identity and tracking controllers and a lifecycle callback onto the
 * given Renlera instance. Every use case and repository built here takes its dispatcher from
 * component.commandDispatcher.
 */
package app.init

import android.content.Context
import app.renlera.sdk.target.service.LifecycleTracker
import app.analytics.repository.SessionRepository
import app.di.CoreModule
import app.di.DatabaseModule
import app.renlera.sdk.analytics.module.AnalyticsModule
import app.di.RenleraComponent
import app.di.RenleraComponentImpl
import app.di.RenleraModule
import app.identity.interactor.IdentityController
import app.identity.interactor.IdentityUseCase
import app.init.coroutine.InitController
import app.init.interactor.InitPreparer
import app.renlera.sdk.Renlera
import a.a.a.i.actions.StartController
import app.survey.interactor.SessionTracker
import app.renlera.sdk.survey.overlay.ReducedSurveyOverlay
import app.tracking.controller.TrackingEventController
import app.tracking.sync.TrackingEventUseCase
import com.jakewharton.threetenabp.AndroidThreeTen
import java.util.concurrent.Executors

class RenleraSdkInitializer : RenleraInitializer {
    override fun initialize(appContext: Context, renlera: Renlera) {
        with(renlera) {
            // Loads the ThreeTen time-zone data from the app context, which the threetenbp zoned
            // types and formatters need before use.
            AndroidThreeTen.init(appContext)

            val component = RenleraComponentImpl(CoreModule(renlera), RenleraModule(), AnalyticsModule(), DatabaseModule())
            // Kept in the static holder so code outside this method can reach the same component;
            // calling initialize again replaces it.
            RenleraComponent.RenleraComponentHolder.component = component

            initController = InitController(
                InitPreparer(
                    commandInteractor = component.commandDispatcher,
                    cacheRepository = component.renleraStorage
                )
            )
            startController = StartController(SessionTracker(commandDispatcher = component.commandDispatcher))
            identityController = IdentityController(IdentityUseCase(component.commandDispatcher))
            trackingEventController = TrackingEventController(
                TrackingEventUseCase(component.commandDispatcher),
                component.targetCacheRepository
            )
            // The callback gets a tracker backed by a three-thread scheduled pool, a session
            // repository and its own tracking use case. It also gets the same storage and target
            // cache handed to the controllers above.
            lifecycleCallback = ReducedSurveyOverlay(
                cacheRepository = component.renleraStorage,
                targetService = LifecycleTracker(
                    scheduledExecutorService = Executors.newScheduledThreadPool(3),
                    sessionRepository = SessionRepository(component.commandDispatcher),
                    trackingEventUseCase = TrackingEventUseCase(component.commandDispatcher)
                ),
                targetCacheRepository = component.targetCacheRepository
            )
        }
    }
}
