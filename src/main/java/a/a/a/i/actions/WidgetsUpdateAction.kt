package a.a.a.i.actions

import sdk.core.impl.survey.presentation.WidgetListSyncTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Maps the survey widgets to live items (the first one flagged as first) and syncs them on the main thread.
 */
internal class WidgetsUpdateAction (private val owner: WidgetCoordinator) {

  suspend operator fun invoke() {
    with(owner.dependencies) {
      val presenter = presenter
      val widgets = cacheRepository.getSurveyWidgets()
      // Without a response session or its settings there is nothing to map, so nothing is synced.
      val settings = cacheRepository.getResponseSession()?.settings ?: return
      val scope = CoroutineScope(Dispatchers.Main)
      // Only index 0 is flagged as first, and an empty widget list still launches a sync with no
      // items.
      val liveItems = widgets.mapIndexed { i, w ->
        presenter.toLiveItem(w, i == 0, settings)
      }

      scope.launch {
        WidgetListSyncTask(
            presenter = presenter,
            respondentEvents = liveItems
        )()
      }
    }
  }
}
