package video

import android.view.View
import com.oblalin.aurora.recognition_hub.base.BaseActivity

/** Runs a while after the "back online" banner showed and hides it again ([kind] 1). */
class BannerRunnable(private val activity: BaseActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.textViewOfflineText?.visibility = View.GONE
    }
}
