/*
 * A colleague row binding that finds its five views by id when built, then redraws from two
 * properties. Setting color or item stores the value, marks the binding dirty and asks for a
 * rebind; executeBindings later clears the flag and writes the views. The dirty flag is shared by
 * the setters, hasPendingBindings and executeBindings, each touching it under the binding's own
 * lock.
 */
package app.binding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.simpplr.cb.envestnet.R

/** Colleague row of a recognition show-all list: photo, name, title and a chevron in the brand colour. */
class DraleLorShowAllColleaguesListItemBinding(component: Any?, root: View) : ViewDataBinding(component, root, 0) {

    @JvmField
    val container: View = root.findViewById(R.id.container)

    @JvmField
    val profileImage: ImageView = root.findViewById(R.id.profileImage)

    @JvmField
    val name: TextView = root.findViewById(R.id.name)

    @JvmField
    val title: TextView = root.findViewById(R.id.title)

    @JvmField
    val arrow: ImageView = root.findViewById(R.id.arrow)

    /** Brand colour of the row's accent. */
    var color: Int = 0
        set(value) {
            field = value
            invalidateAll()
        }

    var item: PeopleItem? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /**
     * Starts true, so a fresh binding reports pending work before its first bind.
     */
    private var dirty = true

    init {
        // Lets this binding be found again from its root view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * No variable id is accepted; color and item are set only through their properties.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun executeBindings() {
        // Cleared before the views are written, so a set made during the bind leaves the flag true
        // again.
        synchronized(this) { dirty = false }
        name.text = item?.name
        // Only the name and the arrow tint are written here. A color left at 0 gives a fully
        // transparent tint, and a null item leaves the name empty.
        arrow.imageTintList = ColorStateList.valueOf(color)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DraleLorShowAllColleaguesListItemBinding =
            DraleLorShowAllColleaguesListItemBinding(null, inflater.inflate(R.layout.recognition_hub_show_all_colleagues_list_item, parent, attachToParent))
    }
}
