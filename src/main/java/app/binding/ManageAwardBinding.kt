/*
 * Binds one teammate row. Setting item or callback marks the binding dirty and requests a rebind,
 * and executeBindings then writes the person's name and title and sets a click listener on the
 * root. The dirty flag is guarded by the binding's monitor and is what hasPendingBindings reports.
 * The init block tags the root so data binding can find this object from the view.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.simpplr.cb.envestnet.R

/** A teammate of the recognition dashboard: photo, name and role; a tap opens the teammate. */
class ManageAwardBinding(component: Any?, root: View) : ViewDataBinding(component, root, 0) {

    @JvmField val profileImage: ImageView = root.findViewById(R.id.profileImage)
    @JvmField val name: TextView = root.findViewById(R.id.name)
    @JvmField val role: TextView = root.findViewById(R.id.role)

    var item: PeopleItem? = null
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
        // Tagging under R.id.dataBinding lets DataBindingUtil.getBinding(root) return this
        // instance.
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
        // The flag is cleared before the fields are read, so a setter that runs during binding
        // marks the binding dirty again.
        synchronized(this) { dirty = false }
        val person = item
        name.text = person?.name
        role.text = person?.title
        val listener = callback
        // With no person or no callback, the listener is set to null, so a tap reaches no teammate
        // until both have been set and bound.
        root.setOnClickListener(if (person != null && listener != null) View.OnClickListener { listener.onTeamMateClick(person) } else null)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ManageAwardBinding =
            ManageAwardBinding(null, inflater.inflate(R.layout.recognition_hub_teammate_list_item, parent, attachToParent))
    }
}
