/*
 * A feed-choice row binding that redraws from one FeedType. Setting feedType marks the locked
 * dirty flag and requests a rebind. executeBindings clears the flag, then writes the feed's name
 * and site, and hides the site line when there is no site.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.simpplr.cb.envestnet.R

/** A feed to post a recognition to: a radio button, the feed's name and, for a site feed, the site. */
class FeedTypeListItemBinding(component: Any?, root: View) : ViewDataBinding(component, root, 0) {

    @JvmField val layFeedType: View = root.findViewById(R.id.layFeedType)
    @JvmField val layCheckbox: View = root.findViewById(R.id.layCheckbox)
    @JvmField val imgRadioFill: ImageView = root.findViewById(R.id.imgRadioFill)
    @JvmField val feedTypeText: TextView = root.findViewById(R.id.feedTypeText)
    @JvmField val siteName: TextView = root.findViewById(R.id.siteName)

    var feedType: FeedType? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /**
     * True until the first bind runs.
     */
    private var dirty = true

    init {
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        // Read once, so every line below uses the same value even if feedType is set during the
        // bind.
        val type = feedType
        feedTypeText.text = type?.feedType
        siteName.text = type?.siteName
        // A siteName that is null or empty gives GONE, so a feed without a site takes no space. A
        // null feedType empties both texts and hides the site.
        siteName.visibility = if (type?.siteName.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeedTypeListItemBinding =
            FeedTypeListItemBinding(null, inflater.inflate(R.layout.feed_type_list_item, parent, attachToParent))
    }
}
