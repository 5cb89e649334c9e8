/*
 * An award tile binding that redraws from an award and a click callback. Either setter marks the
 * locked dirty flag and requests a rebind. executeBindings then writes the name, loads or clears
 * the icon through one Picasso kept in the companion, and sets the tap handler.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso

/** An award tile of the recognition dashboard: its icon and name; a tap opens the award. */
class ListItemAwardsDraleLorDashboardBinding(component: Any?, root: View) : ViewDataBinding(component, root, 0) {

    @JvmField val awardIcon: ImageView = root.findViewById(R.id.awardIcon)
    @JvmField val awardName: TextView = root.findViewById(R.id.awardName)

    var item: AwardDetail? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var callback: IManageAwardListener? = null
        set(value) {
            field = value
            invalidateAll()
        }

    private var dirty = true

    init {
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Built from the application context on first use and stored, so later tiles reuse it.
     */
    private fun loader(): Picasso =
        shared ?: Picasso.Builder(root.context.applicationContext).build().also { shared = it }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        val award = item
        awardName.text = award?.awardName
        // An empty or missing icon cancels any load still aimed at this view and clears it, so a
        // reused tile does not keep showing the previous award's icon.
        if (!award?.awardIcon.isNullOrEmpty()) {
            loader().load(award?.awardIcon).into(awardIcon)
        } else {
            loader().cancelRequest(awardIcon)
            awardIcon.setImageDrawable(null)
        }
        val listener = callback
        // The tap handler is set only when both the award and the callback exist; if either is
        // null, the handler is removed.
        root.setOnClickListener(if (award != null && listener != null) View.OnClickListener { listener.onAwardClick(award) } else null)
    }

    companion object {
        /** One image loader for all award tiles. */
        @Volatile
        private var shared: Picasso? = null
    }
}
