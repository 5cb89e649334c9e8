/*
 * Handles a click on one item of a DraleLorAdapter. CLICK_NOMINATE reports a nomination, and any
 * other action opens the item's menu.
 */
package app.callbacks

import android.view.View
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

class ItemClickListener(val adapter: DraleLorAdapter, val item: DelegateItem, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // The position is looked up at click time and is -1 if the item is gone; a null status
            // is sent as an empty string.
            CLICK_NOMINATE -> adapter.listener.onNominate(
                item,
                adapter.items.indexOf(item),
                item.status ?: ""
            )
            else -> adapter.listener.onClickOfMenuItem(item)
        }
    }

    companion object {
        const val CLICK_NOMINATE = 0
    }

}
