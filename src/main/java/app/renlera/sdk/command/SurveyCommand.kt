/*
 * A command that starts the survey with the given id.
 */
package app.renlera.sdk.command

internal sealed class SurveyCommand : Command() {
    class StartSurvey(
        val surveyId: String,
    ) : SurveyCommand()
}
