package a.a.a.i.actions

import sdk.core.impl.survey.presentation.ResponseWidgetSyncTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the response widget sync on the main thread once the platform id and the language are known.
 */
internal class WidgetRefreshAction(private val owner: WidgetCoordinator) {

  suspend operator fun invoke() {
    with(owner.dependencies) {
      val presenter = presenter
      val pid = cacheRepository.getPlatform()?.id
      val lang = cacheRepository.getLanguage()
      // If any level of the tracking settings is missing, tracking is treated as disabled.
      val isTrackingEnabled = cacheRepository.getTrackingMode()?.settings?.params?.whitemark ?: false
      // This scope has no parent, so the launched sync is not cancelled when the caller is
      // cancelled.
      val scope = CoroutineScope(Dispatchers.Main)

      // With no platform id or no language, nothing is launched and the call does nothing.
      if (pid != null && lang != null) scope.launch {
        ResponseWidgetSyncTask(presenter, pid, lang, isTrackingEnabled)()
      }
    }
  }
}
