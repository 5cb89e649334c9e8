/*
 * Click listener that sends any click on its view through the activity's back handling.
 */
package app.showall.listeners

import android.view.View
import com.oblalin.aurora.zeus.show_all.HomeShowAllActivity

class BackClickListener(val activity: HomeShowAllActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
