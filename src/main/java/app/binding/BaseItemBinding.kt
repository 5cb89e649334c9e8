package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.squareup.picasso.Picasso

/**
 * A recognition card (a recent winner): the award icon and name, the card title, who gave it or
 * how often it repeats, the recipients' avatars and names. The card's own view is the root.
 */
abstract class BaseItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val awardImageView: ImageView,
    @JvmField val cardContent: ConstraintLayout,
    @JvmField val peopleContainer: FrameLayout,
    @JvmField val title: CustomTextView_Semibold,
    @JvmField val recognizeByView: CustomTextView_Regular,
    @JvmField val txtNames: CustomTextView_Semibold,
    @JvmField val frequencyView: CustomTextView_Regular,
    @JvmField val awardNameSemibold: CustomTextView_Semibold,
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField val cardBackground: View = root

    @JvmField var mItem: ActivityItem? = null
    @JvmField var mImageloader: Picasso? = null

    var item: ActivityItem?
        get() = mItem
        set(value) {
            mItem = value
            invalidateAll()
        }

    abstract fun setImageLoader(imageloader: Picasso?)

    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
