/*
 * An award row binding that looks up its four views by id on construction and redraws from color
 * and item. Each setter stores the value, sets the locked dirty flag and requests a rebind;
 * executeBindings clears the flag and writes the award name and the icon's background tint.
 */
package app.binding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.simpplr.cb.envestnet.R

/** Award row of a recognition show-all list: icon on a brand-coloured circle, name and description. */
class DraleLorShowAllListItemBinding(component: Any?, root: View) : ViewDataBinding(component, root, 0) {

    @JvmField
    val container: View = root.findViewById(R.id.container)

    @JvmField
    val awardIcon: ImageView = root.findViewById(R.id.awardIcon)

    @JvmField
    val awardName: TextView = root.findViewById(R.id.awardName)

    @JvmField
    val awardDescription: TextView = root.findViewById(R.id.awardDescription)

    /** Brand colour of the row's accent. */
    var color: Int = 0
        set(value) {
            field = value
            invalidateAll()
        }

    var item: AwardDetail? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /**
     * True from the start, so hasPendingBindings reports true until the first executeBindings.
     */
    private var dirty = true

    init {
        // Tags the root so this binding can be got back from it, then schedules the first bind.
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
        // The flag drops before the views change, so a setter running during the bind marks it
        // dirty once more.
        synchronized(this) { dirty = false }
        awardName.text = item?.awardName
        // Tints the icon's background rather than the icon itself. The description is not written
        // by this method, and a color of 0 makes the circle transparent.
        awardIcon.backgroundTintList = ColorStateList.valueOf(color)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DraleLorShowAllListItemBinding =
            DraleLorShowAllListItemBinding(null, inflater.inflate(R.layout.recognition_hub_show_all_list_item, parent, attachToParent))
    }
}
