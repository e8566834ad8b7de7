/*
 * Binds a list of survey items to button rows in a RecyclerView, where each row shows the item's
 * label in an icon text view and its description beside it. onCreateViewHolder inflates a row and
 * hands the holder the selected color and the icon URL. onBindViewHolder copies the item data and
 * position into the holder, then switches the row between an answered and an unanswered look.
 * Answered rows get the selected color, a larger text size, an icon load and rebuilt constraints,
 * while unanswered rows get back the defaults the holder captured when it was created. A tap on an
 * unanswered row reports its bound position through the view listener.
 */
package app.renlera.sdk.survey.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.renlera.sdk.R
import app.survey.model.SurveyItem
import app.renlera.sdk.survey.ui.icon.IconLoader
import app.renlera.sdk.survey.ui.item.ItemListener
import app.renlera.sdk.survey.ui.item.ItemViewListener

internal class ButtonsAdapter (
    private val dataSet    : ArrayList<SurveyItem>,
    private val listener   : ItemListener,
    private val viewListener: ItemViewListener,
    private val selectedColor: String?,
    private val iconUrl    : String?,
    private val forceAnswered : Boolean
): RecyclerView.Adapter<ButtonsAdapter.ButtonViewHolder>(){
    override fun getItemCount(): Int = dataSet.size

    override fun getItemId(i: Int): Long {
        // The id is the hash of the label, a space and the description, so label "A" with
        // description "Good" hashes "A Good", and rows that share both texts get the same id.
        return (dataSet[i].label + ' ' + dataSet[i].description).hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem       = layoutInflater.inflate(R.layout.view_renlera_widget_buttons_item, parent, false)

        return ButtonViewHolder(listItem, viewListener, color = selectedColor, iconUrl = iconUrl)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        holder.iconView.text  = dataSet[position].label
        holder.textView.text  = dataSet[position].description
        holder.itemPosition   = position
        // When forceAnswered is set, every row counts as answered whatever the item says, so the
        // holder's click listener ignores taps on every row.
        holder.answered       = forceAnswered || dataSet[position].answered

        if (holder.answered) {
            holder.iconUrl?.let { IconLoader.load(holder.container, it) }

            // Color.parseColor throws on a null or unparsable selectedColor, so this branch needs
            // a valid color string.
            holder.textView.setTextColor(Color.parseColor(holder.color))
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)

            // The constraints are cloned from the container's current state; then the icon loses
            // its end anchor, and the text is pinned just after the icon and to the container's
            // top.
            val constraintSet = ConstraintSet()

            constraintSet.clone(holder.container)

            constraintSet.clear(R.id.renlera_widget_buttons_icon, ConstraintSet.END)

            // This is 10 dp in pixels: at density 2.0 it gives 20 px.
            val marginStart = (10 * holder.rootView.resources.displayMetrics.density).toInt()
            constraintSet.connect(R.id.renlera_widget_buttons_text, ConstraintSet.START, R.id.renlera_widget_buttons_icon, ConstraintSet.END, marginStart)
            constraintSet.connect(R.id.renlera_widget_buttons_text, ConstraintSet.TOP, R.id.renlera_widget_buttons_container, ConstraintSet.TOP, 0)

            constraintSet.applyTo(holder.container)
        } else {
            // Holders are recycled, so each unanswered bind restores the captured color, size,
            // background and constraints; without this, a reused holder would keep the answered
            // look.
            holder.textView.setTextColor(holder.defaultTextColors)
            // defaultTextSize was read from TextView.textSize, which is in pixels, so it is
            // applied as PX here, while the answered branch uses SP.
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize)
            holder.container.background = holder.defaultBackground
            holder.defaultConstraints.applyTo(holder.container)
        }
    }

    class ButtonViewHolder(
        view        : View,
        viewListener: ItemViewListener,
        val color   : String? = null,
        val iconUrl : String? = null
    ) : RecyclerView.ViewHolder(view){

        val rootView      = view

        val container     = rootView.findViewById<ConstraintLayout>(R.id.renlera_widget_buttons_container)!!
        val textView      = view.findViewById<TextView>(R.id.renlera_widget_buttons_text)!!
        val iconView      = view.findViewById<TextView>(R.id.renlera_widget_buttons_icon)!!

        // The row's unanswered look, restored when the holder is bound to an unanswered row.
        val defaultTextColors  = textView.textColors
        val defaultTextSize    = textView.textSize
        val defaultBackground  = container.background
        val defaultConstraints = ConstraintSet().apply { clone(container) }

        var itemPosition  = 0
        var answered      = false

        init {
            container.setOnClickListener {
                if (!answered) viewListener.onItemSelected(itemPosition)
            }
        }
    }

}
