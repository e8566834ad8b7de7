package a.a.a.i.actions

/**
 * Applies the given visibility, then resets the cached session, turns debug mode off
 * and clears the language.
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
        setDebugMode(false)
        // A null language makes WidgetRefreshAction skip its sync until a language is set again.
        setLanguage(null)
      }
    }
  }
}
