/*
 * Binds survey items to score cells in a RecyclerView, and each cell shows only the item's label.
 * onCreateViewHolder inflates a cell and passes the adapter's iconColor into the holder's iconUrl.
 * onBindViewHolder records the position and answered state, then either sizes the label from
 * dimension resources when answered or restores the holder's captured defaults when not. A tap on
 * an unanswered cell reports its bound position through the view listener.
 */
package app.renlera.sdk.survey.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.renlera.sdk.R
import app.survey.model.SurveyItem
import app.renlera.sdk.survey.ui.icon.IconLoader
import app.renlera.sdk.survey.ui.item.ItemListener
import app.renlera.sdk.survey.ui.item.ItemViewListener

internal class ScoreAdapter (
    private val dataSet: ArrayList<SurveyItem>,
    private val listener: ItemListener,
    private val viewListener: ItemViewListener,
    private val iconColor: String?,
    private val forceAnswered : Boolean
): RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder>(){
    override fun getItemCount(): Int = dataSet.size

    override fun getItemId(i: Int): Long {
        // The id is the hash of the label alone, so two items with the same label share an id.
        return dataSet[i].label.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem       = layoutInflater.inflate(R.layout.view_renlera_widget_score_item, parent, false)

        return ScoreViewHolder(listItem, viewListener = viewListener, iconUrl = iconColor)
    }

    override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {
        holder.icon.text         = dataSet[position].label
        holder.itemPosition      = position
        // forceAnswered overrides each item's own flag, so when it is set every cell takes the
        // answered look and ignores taps.
        holder.answered          = forceAnswered || dataSet[position].answered

        if (holder.answered){
            // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX.
            val iconSize = holder.container.resources.getDimension(R.dimen.renlera_widget_score_answered_text_size)
            holder.icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize)

            val iconContainerSize = holder.container.resources.getDimensionPixelSize(R.dimen.renlera_widget_score_answered_icon_size)
            // The icon becomes a square whose side is the answered icon size from resources.
            holder.icon.layoutParams.height = iconContainerSize
            holder.icon.layoutParams.width  = iconContainerSize

            holder.iconUrl?.let {
                IconLoader.load(holder.container, it)
            }
        } else {
            // Recycled holders may still carry the answered size, so each unanswered bind restores
            // the captured text size, icon dimensions and background.
            holder.icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize)
            holder.icon.layoutParams.height = holder.defaultIconHeight
            holder.icon.layoutParams.width  = holder.defaultIconWidth
            holder.container.background = holder.defaultBackground
        }
    }

    class ScoreViewHolder(
        view        : View,
        viewListener: ItemViewListener,
        val iconUrl : String? = null
    ) : RecyclerView.ViewHolder(view){

        val container         = view.findViewById<ConstraintLayout>(R.id.renlera_widget_score_container)
        val icon              = view.findViewById<TextView>(R.id.renlera_widget_score_icon)!!

        // The item's unanswered look, restored when the holder is bound to an unanswered item.
        val defaultTextSize   = icon.textSize
        val defaultIconHeight = icon.layoutParams.height
        val defaultIconWidth  = icon.layoutParams.width
        val defaultBackground = container.background

        /**
         * This is set on each bind and read by the click listener, so a tap reports the position
         * most recently bound.
         */
        var itemPosition  = 0
        var answered      = false

        init {
            container.setOnClickListener {
                if (!answered)
                    viewListener.onItemSelected(itemPosition)
            }
        }
    }
}
