package app.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.common.BottomSheetListItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular

/** A row of a bottom sheet list: its title, the row and the divider under it. */
abstract class BaseSheetItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val divider: View,
    @JvmField val parentLayout: ConstraintLayout,
    @JvmField val titleText: CustomTextView_Regular,
) : ViewDataBinding(bindingComponent, root, 0) {

    var item: BottomSheetListItem? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /** Told of a tap on the row. */
    var callback: IRecyclerViewClickListener<*>? = null

    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
