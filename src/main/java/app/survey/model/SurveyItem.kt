/*
 * One row of a button or score list, with its answered state.
 */
package app.survey.model

data class SurveyItem(
    val label: String,
    val description: String,
    val answered: Boolean
)
