package content

import android.view.ScaleGestureDetector
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity

/**
 * Pinch zoom of a screen's image; [f] selects the screen.
 * 0: the circular profile photo of ProfileImageFullScreenActivity, scaled between 0.1 and 5.
 */
class ZoomGestureListener(private val target: Any, private val f: Int) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        when (f) {
            0 -> {
                val activity = target as ProfileImageFullScreenActivity
                activity.zoomScale = (activity.zoomScale * detector.scaleFactor).coerceIn(0.1f, 5f)
                activity.circularImage?.scaleX = activity.zoomScale
                activity.circularImage?.scaleY = activity.zoomScale
            }
        }
        return true
    }
}
