/*
 * Fills a nomination card from item and imageLoader when the data binding framework calls
 * executeBindings, after finding the card's views once at construction. Either setter calls
 * invalidateAll, which raises a dirty flag under the instance lock and requests a rebind;
 * hasPendingBindings reports that flag.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso

/**
 * A nomination card of the recognition hub: the award, who asked for nominations and their
 * message, the nominees so far and the nominate button.
 */
class AwardItemBindingBase(component: Any?, root: View) : ViewDataBinding(component, root, 0) {

    /**
     * Each lookup runs once here, and these properties have non-null Kotlin types, so an id
     * missing from the inflated layout throws a NullPointerException during construction.
     */
    @JvmField val cardView: View = root.findViewById(R.id.cardView)
    @JvmField val imgAward: ImageView = root.findViewById(R.id.imgAward)
    @JvmField val txtAwardName: TextView = root.findViewById(R.id.txtAwardName)
    @JvmField val userImageAndNameGroup: View = root.findViewById(R.id.userImageAndNameGroup)
    @JvmField val imgAuthor: ImageView = root.findViewById(R.id.imgAuthor)
    @JvmField val txtAuthorName: TextView = root.findViewById(R.id.txtAuthorName)
    @JvmField val clMessage: View = root.findViewById(R.id.clMessage)
    @JvmField val txtPeopleMessage: TextView = root.findViewById(R.id.txtPeopleMessage)
    @JvmField val viewGroup: View = root.findViewById(R.id.viewGroup)
    @JvmField val txtYourNominations: TextView = root.findViewById(R.id.txtYourNominations)
    @JvmField val peopleContainer: ViewGroup = root.findViewById(R.id.peopleContainer)
    @JvmField val txtNominate: TextView = root.findViewById(R.id.txtNominate)

    var item: DelegateItem? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var imageLoader: Picasso? = null
        set(value) {
            field = value
            invalidateAll()
        }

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
        // The flag is lowered before any data is read, so a setter that runs during this pass
        // raises it again and triggers another rebind.
        synchronized(this) { dirty = false }
        val award = item?.award
        val author = item?.author
        txtAwardName.text = award?.awardName
        txtAuthorName.text = author?.name
        // With no loader set, the names still update, but both images keep whatever an earlier
        // pass showed.
        val loader = imageLoader ?: return
        // A null or empty icon cancels any pending Picasso request for the view before clearing
        // it, so a late load for a previous item cannot fill a reused card.
        if (!award?.awardIcon.isNullOrEmpty()) loader.load(award?.awardIcon).into(imgAward)
        else { loader.cancelRequest(imgAward); imgAward.setImageDrawable(null) }
        // An author without a photo gets the tinted placeholder directly; an author with a photo
        // shows the same placeholder until the load finishes.
        if (!author?.img.isNullOrEmpty()) {
            loader.load(author?.img).placeholder(R.drawable.people_redesign_placeholder_with_tint).into(imgAuthor)
        } else {
            loader.cancelRequest(imgAuthor)
            imgAuthor.setImageResource(R.drawable.people_redesign_placeholder_with_tint)
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AwardItemBindingBase =
            AwardItemBindingBase(null, inflater.inflate(R.layout.recognition_hub_nomination_card, parent, attachToParent))
    }
}
