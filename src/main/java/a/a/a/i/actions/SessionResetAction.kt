package a.a.a.i.actions

/**
 * Applies the given visibility, then resets the cached session, marks the response not started
 * and clears the survey id.
 */
internal class SessionResetAction(
    private val owner: WidgetCoordinator,
    private val visible: Boolean
) {
  suspend operator fun invoke() {
    with(owner.dependencies) {
      // Visibility is applied before the cache reset, so it does not depend on session state.
      liveSurveyRepository.endResponse(visible)

      cacheRepository.apply {
        resetSession()
        setResponseStarted(false)
        // A null survey id makes WidgetRefreshAction skip its sync until a survey id is set again.
        setSurveyId(null)
      }
    }
  }
}
