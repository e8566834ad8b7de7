package app.renlera.sdk.survey.ui.item

/**
 * The screen that owns a widget list.
 */
interface ItemListener

/**
 * Told which row of a widget list was chosen.
 */
fun interface ItemViewListener {
    /**
     * position is the index of the chosen row.
     */
    fun onItemSelected(position: Int)
}
