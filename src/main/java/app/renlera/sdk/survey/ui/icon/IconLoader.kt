/*
 * Glide fetches the image for the container view and sets it as the background once it is ready.
 */
package app.renlera.sdk.survey.ui.icon

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads an icon as the background of an answered widget row.
 */
internal object IconLoader {
    fun load(container: View, url: String) {
        Glide.with(container).load(url).into(object : CustomViewTarget<View, Drawable>(container) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            // On failure nothing is set, so the row keeps whatever background it had.
            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }
}
