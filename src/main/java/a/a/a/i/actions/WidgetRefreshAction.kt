package a.a.a.i.actions

import sdk.core.impl.survey.presentation.ResponseWidgetSyncTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the response widget sync on the main thread once the channel id and the survey id are known.
 */
internal class WidgetRefreshAction(private val owner: WidgetCoordinator) {

  suspend operator fun invoke() {
    with(owner.dependencies) {
      val presenter = presenter
      val channelId = cacheRepository.getChannel()?.id
      val surveyId = cacheRepository.getSurveyId()
      // If any level of the settings is missing, whitemark is treated as off.
      val isWhitemark = cacheRepository.getResponseSession()?.settings?.params?.whitemark ?: false
      // This scope has no parent, so the launched sync is not cancelled when the caller is
      // cancelled.
      val scope = CoroutineScope(Dispatchers.Main)

      // With no channel id or no survey id, nothing is launched and the call does nothing.
      if (channelId != null && surveyId != null) scope.launch {
        ResponseWidgetSyncTask(presenter, channelId, surveyId, isWhitemark)()
      }
    }
  }
}
