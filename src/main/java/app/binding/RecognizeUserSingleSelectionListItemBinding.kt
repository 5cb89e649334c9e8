/*
 * Binds a person row of a single-choice list. setItem and setPicasso store their value and request
 * a rebind, and executeBindings then writes the name and title, hides an empty title and loads the
 * photo. layoutRow, layCheckbox and imgRadioFill are found here but left to callers. The explicit
 * get and set methods are what Java callers reach as getItem, setItem, getPicasso and setPicasso.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso

/**
 * Row of the single-choice people list: the person's photo, name and title, and a radio mark that
 * the adapter sets.
 */
class RecognizeUserSingleSelectionListItemBinding(component: Any?, root: View) :
    ViewDataBinding(component, root, 0) {

    @JvmField
    val layoutRow: LinearLayout = root.findViewById(R.id.layoutRow)

    @JvmField
    val layCheckbox: FrameLayout = root.findViewById(R.id.layCheckbox)

    @JvmField
    val imgRadioFill: ImageView = root.findViewById(R.id.imgRadioFill)

    @JvmField
    val profileImage: ImageView = root.findViewById(R.id.profileImage)

    @JvmField
    val textName: TextView = root.findViewById(R.id.textName)

    @JvmField
    val textTitle: TextView = root.findViewById(R.id.textTitle)

    private var mItem: PeopleItem? = null
    private var mPicasso: Picasso? = null
    private var dirty = true

    init {
        // The tag under R.id.dataBinding lets DataBindingUtil find this binding from the row's
        // root view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    fun getItem(): PeopleItem? = mItem

    fun setItem(item: PeopleItem?) {
        mItem = item
        invalidateAll()
    }

    fun getPicasso(): Picasso? = mPicasso

    fun setPicasso(picasso: Picasso?) {
        mPicasso = picasso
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
        // Cleared before the fields are read, so a setter that runs mid-bind marks the binding
        // dirty again.
        synchronized(this) { dirty = false }
        val item = mItem
        textName.text = item?.name
        textTitle.text = item?.title
        // A null or empty title collapses the view with GONE instead of leaving blank space. A
        // later item that has a title makes it VISIBLE again on the next bind.
        textTitle.visibility = if (item?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        val picasso = mPicasso
        // item?.img is null when item is null, so a missing item also falls through to the
        // placeholder.
        if (picasso != null && !item?.img.isNullOrEmpty()) {
            // img is known to be non-empty here, and Picasso shows the tinted placeholder until
            // the image loads.
            picasso.load(item?.img).placeholder(R.drawable.people_redesign_placeholder_with_tint).into(profileImage)
        } else {
            profileImage.setImageResource(R.drawable.people_redesign_placeholder_with_tint)
        }
    }
}
