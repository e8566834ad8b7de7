package app.init

import android.content.Context
import app.analytics.lifecycle.LifecycleTracker
import app.analytics.repository.SessionRepository
import app.di.DaggerRenleraComponent
import app.di.RenleraComponent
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
            // ThreeTenABP needs its time-zone data loaded before any zoned or offset formatting
            // runs, so this comes first.
            AndroidThreeTen.init(appContext)

            val component = DaggerRenleraComponent.builder()
                .renleraModule(RenleraModule(renlera))
                .build()
            // Published before the controllers are built, so code that reads the holder sees this
            // component rather than an earlier one.
            RenleraComponent.RenleraComponentHolder.component = component

            // Every controller below shares the one commandDispatcher from this component.
            initController = InitController(
                InitPreparer(
                    commandDispatcher = component.commandDispatcher,
                    storage = component.renleraStorage
                )
            )
            startController = StartController(SessionTracker(commandDispatcher = component.commandDispatcher))
            identityController = IdentityController(IdentityUseCase(component.commandDispatcher))
            trackingEventController = TrackingEventController(
                TrackingEventUseCase(component.commandDispatcher),
                component.targetCacheRepository
            )
            // The lifecycle tracker gets its own pool of three scheduled threads and its own
            // TrackingEventUseCase, separate from the one held by trackingEventController.
            lifecycleCallback = ReducedSurveyOverlay(
                storage = component.renleraStorage,
                lifecycleTracker = LifecycleTracker(
                    scheduledExecutorService = Executors.newScheduledThreadPool(3),
                    sessionRepository = SessionRepository(component.commandDispatcher),
                    trackingEventUseCase = TrackingEventUseCase(component.commandDispatcher)
                ),
                targetCacheRepository = component.targetCacheRepository
            )
        }
    }
}
