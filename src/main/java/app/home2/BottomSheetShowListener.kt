package app.home2

import android.content.DialogInterface
import android.view.View
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

/** Sizes the sheet to its content once shown; modes 0 and 1 hold a view reference, the others a binding. */
class BottomSheetShowListener(val mBehavior: BottomSheetBehavior<*>, val view: Any, val mode: Int) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when (mode) {
            // Runs at show time because the content height is known only after layout. Modes 0 and
            // 1 expect a Ref holding a View.
            0, 1 -> mBehavior.setPeekHeight(((view as Ref.ObjectRef<*>).element as View).height)
            else -> mBehavior.setPeekHeight((view as ViewDataBinding).root.height)
        }
    }
}
