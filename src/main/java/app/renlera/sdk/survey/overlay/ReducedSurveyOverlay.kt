/*
 * Uses activity lifecycle callbacks to show a tappable bubble at the bottom start of each resumed
 * activity while session storage says the survey is reduced, and to keep the lifecycle tracker
 * running while activities are resumed. On resume, the activity is added to a weak set, the bubble
 * is attached once and the icon is loaded into it. On pause, the bubble is detached and, once no
 * tracked activity is left, the tracker's scheduled task is cancelled. Tapping the bubble clears
 * the reduced flag, opens the full survey activity and detaches the bubble.
 */
package app.renlera.sdk.survey.overlay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.renlera.sdk.R
import app.renlera.storage.SessionStorage
import app.renlera.sdk.survey.view.RenleraActivity
import app.renlera.sdk.targeting.repository.TargetCacheRepository
import app.renlera.sdk.target.service.LifecycleTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.Collections
import java.util.WeakHashMap
import javax.inject.Inject

/**
 * Shows a small reduced-survey bubble on each resumed activity while the survey is reduced, and starts or stops
 * the target tracker with activity focus.
 */
class ReducedSurveyOverlay @Inject constructor(
    private val cacheRepository: SessionStorage,
    private val targetService: LifecycleTracker,
    private val targetCacheRepository: TargetCacheRepository,
) : Application.ActivityLifecycleCallbacks {

    /**
     * This is a weakly keyed set of the activities showing the bubble. Because add returns false
     * on a repeat resume, each activity gets one bubble, and activities that are garbage collected
     * drop out without explicit removal.
     */
    private val overlayActivities = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (cacheRepository.isSurveyReduced() && overlayActivities.add(activity)) {
            val iconUrl = cacheRepository.getResponseSession()?.settings?.iconUrl
            val decorView = activity.window.decorView

            // First looks for a bubble already inside the window; findOverlay also installs the
            // click listener on whatever it finds.
            var overlay = findOverlay(decorView)

            if (overlay == null) {
                // The layout is inflated with no parent, and the bubble is then detached from its
                // inflated parent, since a view can be added to only one parent.
                val view = activity.layoutInflater.inflate(R.layout.view_renlera_survey_reduced, null)
                overlay = findOverlay(view)

                val parent = overlay?.parent

                if (overlay != null && parent != null) {
                    (parent as ViewGroup).removeView(overlay)
                }

                // convert 140 dp to pixels
                val sizeInDp = 140
                // At density 3.0 this gives 420 px, so the bubble is a 420 by 420 px square.
                val sizeInPixels = (sizeInDp * activity.resources.displayMetrics.density).toInt()

                val lp = FrameLayout.LayoutParams(sizeInPixels, sizeInPixels)
                lp.gravity = Gravity.BOTTOM or Gravity.START


                activity.addContentView(overlay, lp)
            }

            overlay?.findViewById<ImageView>(R.id.renlera_reduced_icon)?.let {
                Glide.with(it.context)
                    .load(iconUrl)
                    .transform(CenterCrop(), RoundedCorners(25))
                    .into(it)
            }
        }

        // Recorded on every resume, reduced or not; cleared on pause.
        targetCacheRepository.currentActivityName = activity.localClassName

        // Every resume starts the tracker, whether the survey is reduced or not, unless its
        // running flag is already set.
        if (!targetService.running.get()) targetService.start()
    }

    override fun onActivityPaused(activity: Activity) {
        if (cacheRepository.isSurveyReduced()) {
            removeOverlay(activity)
        }

        targetCacheRepository.currentActivityName = null

        if (overlayActivities.isEmpty() && targetService.running.get()) {
            // Stop Execution
            targetService.scheduledTask?.cancel(false)
            targetService.running.set(false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private fun removeOverlay(activity: Activity) {
        // Only activities still in the set are touched, so a pause after a tap has already removed
        // the bubble does nothing.
        if (overlayActivities.remove(activity)) {
            val decorView = activity.window.decorView
            val overlay = findOverlay(decorView)
            val parent = overlay?.parent

            if (overlay != null && parent != null) {
                (parent as ViewGroup).removeView(overlay)
            }
        }
    }

    private fun findOverlay(view: View): View?{
        val overlay = view.findViewById<ConstraintLayout>(R.id.renlera_overlay_survey_reduced)
        // Tapping the reduced overlay reopens the full survey screen
        overlay?.setOnClickListener {
            // Clearing the reduced flag first stops later resumes from showing the overlay again.
            cacheRepository.setSurveyReduced(false)
            view.context.startActivity(Intent(view.context, RenleraActivity::class.java).also {
                it.putExtra("RENLERA_EXTRA_PARAM_FROM_REDUCED", true)
            })

            // Removes the overlay from the tracked activity whose window holds the tapped bubble.
            removeOverlay(overlayActivities.first { it.window.decorView == overlay.rootView })
        }
        return overlay
    }
}
