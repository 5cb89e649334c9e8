package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold

/** An award row of a profile: the award's icon, name and count; "see more" shows the name only. */
abstract class ViewBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val avatarView: ImageView,
    @JvmField val container: ConstraintLayout,
    @JvmField val spaceView: Space,
    @JvmField val messageView: CustomTextView_Regular,
    @JvmField val nameView: CustomTextView_Semibold,
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField var item: AwardItem? = null

    /** Told of a tap on the row. */
    @JvmField var listener: IRecyclerViewClickListener<*>? = null

    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
