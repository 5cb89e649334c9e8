/*
 * Binds a recurring award row. Setting award or listener marks the binding dirty and requests a
 * rebind, and executeBindings writes the award name and sets the click on imgRecognition.
 * container, backgroundImage and txtDate are found here, but this binding does not write them.
 * inflate builds the row from profile_recurring_award_list_item, so every id looked up in the
 * constructor refers to that layout.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R

/**
 * Recurring award row of a profile: award icon on its background, name and period. A tap on the
 * recognise icon hands the award to [listener].
 */
class ProfileRecurringAwardListItemBinding(component: Any?, root: View) :
    ViewDataBinding(component, root, 0) {

    @JvmField
    val container: View = root.findViewById(R.id.container)

    @JvmField
    val backgroundImage: ImageView = root.findViewById(R.id.backgroundImage)

    @JvmField
    val imgRecognition: ImageView = root.findViewById(R.id.imgRecognition)

    @JvmField
    val awardName: TextView = root.findViewById(R.id.awardName)

    @JvmField
    val txtDate: TextView = root.findViewById(R.id.txtDate)

    var award: AwardItem? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var listener: IRecyclerViewClickListener<Any>? = null
        set(value) {
            field = value
            invalidateAll()
        }

    private var dirty = true

    init {
        // The tag under R.id.dataBinding lets DataBindingUtil return this binding from the root
        // view.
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
        // Cleared before award and listener are read, so a setter that runs during binding marks
        // the binding dirty again.
        synchronized(this) { dirty = false }
        val item = award
        val callback = listener
        // A null award sets the name text to null, which clears it.
        awardName.text = item?.awardName
        // The click listener is built only when both the callback and the award are set. Otherwise
        // null replaces any listener left from an earlier award, so a tap calls no callback.
        imgRecognition.setOnClickListener(
            if (callback != null && item != null) View.OnClickListener { callback.onItemClick(item) } else null
        )
    }

    companion object {
        /**
         * Inflates profile_recurring_award_list_item and builds the binding on the result with a
         * null binding component.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileRecurringAwardListItemBinding =
            ProfileRecurringAwardListItemBinding(
                null,
                inflater.inflate(R.layout.profile_recurring_award_list_item, parent, attachToParent)
            )
    }
}
