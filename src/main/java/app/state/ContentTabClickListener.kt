/*
 * A click handler for ContentTabActivity; onClick ignores the clicked view and acts only on the
 * activity passed at construction, calling reload with false for any nonzero kind.
 */
package app.state

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity

// kind 0 closes the screen, any other kind reloads it
class ContentTabClickListener(
    private val activity: ContentTabActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                this.activity.finish()
            }
            else -> {
                this.activity.reload(false)
            }
        }
    }
}
