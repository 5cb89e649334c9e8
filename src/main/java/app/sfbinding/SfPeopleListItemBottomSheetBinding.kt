/*
 * A handwritten data binding for a bottom-sheet people row. The constructor looks up the views
 * once, and only the photo is bound, from the picasso and imageUrl properties. Each property
 * setter invalidates the binding, which schedules executeBindings; that clears one dirty flag and
 * loads either the photo or the placeholder. Nothing here writes the text views or the buttons.
 */
package app.sfbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso

/**
 * People row of a bottom sheet (sf_people_list_item_bottom_sheet): photo, name, designation, location, follow button and
 * recognise icon. Setting [picasso] and [imageUrl] loads the photo.
 */
open class SfPeopleListItemBottomSheetBinding(component: Any?, root: View) : ViewDataBinding(component, root, 0) {

    @JvmField
    val imgPeople: ImageView = root.findViewById(R.id.imgPeople)

    @JvmField
    val txtPeopleName: TextView = root.findViewById(R.id.txtPeopleName)

    @JvmField
    val txtPeopleDesignation: TextView = root.findViewById(R.id.txtPeopleDesignation)

    @JvmField
    val txtPeopleLocation: TextView = root.findViewById(R.id.txtPeopleLocation)

    @JvmField
    val btnFollow: CustomTextView_Semibold = root.findViewById(R.id.btnFollow)
    /** The follow button under the name the click dispatcher reads. */
    val followButton: CustomTextView_Semibold get() = btnFollow

    @JvmField
    val imgRecognition: ImageView = root.findViewById(R.id.imgRecognition)

    /**
     * Any assignment, even of the same value, invalidates the binding and so schedules a photo
     * reload.
     */
    var picasso: Picasso? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var imageUrl: String? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /**
     * One flag stands for everything, since the only bound target needs both properties together.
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
        // The flag is cleared before the view is touched, so an invalidation that arrives during
        // the load marks the row dirty again.
        synchronized(this) { dirty = false }
        val loader = picasso
        val url = imageUrl
        // A null loader or a null or empty URL shows the tinted placeholder, which also replaces
        // the picture a recycled row had.
        if (loader != null && !url.isNullOrEmpty()) {
            loader.load(url).placeholder(R.drawable.people_redesign_placeholder_with_tint).into(imgPeople)
        } else {
            imgPeople.setImageResource(R.drawable.people_redesign_placeholder_with_tint)
        }
    }
}
