/*
 * Styles a bottom sheet when its dialog is shown, with one constructor per use: the delegate
 * constructor sets kind 0 and the department-sheet constructor sets kind 1. The fields are fixed
 * at construction, and onShow casts them back according to kind. In both kinds the sheet
 * container's background is made transparent.
 */
package app.image

import android.content.DialogInterface
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.AbstractDelegateBinding
import app.binding.DelegateCardBinding
import app.binding.DepartmentBottomSheetBinding as SheetBinding
import app.bootstrap.AppHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import sdk.pendo.io.R

class DialogShowListener : DialogInterface.OnShowListener {

    val kind: Int

    val item: Any

    val binding: ViewDataBinding

    val dialog: BottomSheetDialog

    constructor(

        behavior: BottomSheetBehavior<*>,

        binding: SheetBinding,

        dialog: BottomSheetDialog

    ) {

        this.kind = 1

        // In kind 1 the item field holds the BottomSheetBehavior, which onShow casts back.
        this.item = behavior

        this.binding = binding

        this.dialog = dialog

    }

    constructor(

        dialog: BottomSheetDialog,

        item: DelegateItem,

        binding: AbstractDelegateBinding

    ) {

        this.kind = 0

        this.dialog = dialog

        this.item = item

        this.binding = binding

    }

    /**
     * Works on the dialog stored at construction and ignores the dialog parameter.
     */
    override fun onShow(dialog: DialogInterface?) {

        when (kind) {

            0 -> {

                val profileModel = item as DelegateItem

                // The constructor accepts any AbstractDelegateBinding, but this cast needs a
                // DelegateCardBinding and throws otherwise.
                val profileBindingAdapter = binding as DelegateCardBinding

                val bottomSheet = this.dialog
                    .findViewById<View>(
                        R.id.design_bottom_sheet
                    )

                bottomSheet?.setBackgroundResource(
                    android.R.color.transparent
                )

                AppHelper.toggleProfileVisibility(profileModel, profileBindingAdapter)
            }

            else -> {

                val behavior = item as BottomSheetBehavior<*>

                val binding = binding as SheetBinding

                // The peek height follows binding.root in this branch only; kind 0 leaves the peek
                // height unchanged.
                behavior.peekHeight = binding.root.getHeight()

                val bottomSheet = this.dialog.findViewById<View>(R.id.design_bottom_sheet)

                bottomSheet?.setBackgroundResource(android.R.color.transparent)

            }

        }

    }

}
