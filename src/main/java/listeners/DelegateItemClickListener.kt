/*
 * Opens the given DelegateItem through ListFragmentFactory when the view is clicked, using the
 * activity as the context.
 */
package listeners

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.navigation.ListFragmentFactory
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

class DelegateItemClickListener(private val kind: Int, activity: FragmentActivity, private val delegateItem: DelegateItem): View.OnClickListener {
    private val context: Context = activity

    override fun onClick(view: View?) {
        // Both branches make the same call, so kind does not change what a click does.
        when (kind) {
            0 -> {
                ListFragmentFactory.openDelegateItem(context, delegateItem)
            }
            else -> {
                ListFragmentFactory.openDelegateItem(context, delegateItem)
            }
        }
    }
}
