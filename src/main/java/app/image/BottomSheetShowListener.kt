/*
 * Sets up a bottom sheet when its dialog becomes visible, with kind deciding how the untyped data
 * and item arguments are read. For kind 0 it sets the peek height to the bound view's height,
 * makes the sheet container transparent and toggles profile visibility. For any other kind it sets
 * the peek height and schedules a runnable built from the layout manager, the offsets and the
 * binding. The casts throw ClassCastException when the arguments do not match the kind.
 */
package app.image

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AbstractDelegateBinding
import app.bootstrap.AppHelper
import app.databinding2.RecognitionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import sdk.pendo.io.R

class BottomSheetShowListener(
    val behavior: BottomSheetBehavior<*>,
    val binding: ViewDataBinding,
    val data: Any,
    val item: Any,
    val kind: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                (binding as AbstractDelegateBinding)
                val mBottomSheetDialog = data as BottomSheetDialog
                val model = item as DelegateItem
                behavior.peekHeight = binding.root.getHeight()
                val bottomSheet = mBottomSheetDialog
                    .findViewById<View>(
                        R.id.design_bottom_sheet
                    )
                bottomSheet?.setBackgroundResource(
                    android.R.color.transparent
                )
                AppHelper.toggleProfileVisibility(model, binding)
            }

            else -> {
                val recognitionBinding = binding as RecognitionBinding
                val layoutManager = data as LinearLayoutManager
                val offSets = item as ArrayList<Int>
                // The peek height matches binding.root, so that view is fully shown when the sheet is
                // collapsed.
                behavior.peekHeight = recognitionBinding.root.getHeight()
                val handler = Handler(Looper.getMainLooper())
                val scrollRunnable =
                    androidx.emoji2.text.m_2(
                        11,
                        layoutManager,
                        offSets,
                        recognitionBinding
                    )
                // The runnable runs 50 ms later on the main looper, not inside onShow itself.
                handler.postDelayed(scrollRunnable, 50)
            }

        }

    }
}
