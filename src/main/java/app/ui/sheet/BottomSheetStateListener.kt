/*
 * Reacts to bottom sheet state changes for one owner, whose type depends on kind. A dialog is
 * cancelled and a dialog fragment dismissed once their sheet reaches STATE_HIDDEN, and a drag
 * handle gets nothing. Two content fragment classes keep their sheet non-hideable and show their
 * container only when expanded. onSheetShown does nothing for any kind.
 */
package app.ui.sheet

import android.view.View
import app.ui.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment

/** Bottom sheet callback shared by several owners; [kind] selects how [owner] reacts to state changes. */
class BottomSheetStateListener(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : BottomSheetStateCallback() {
    override fun onSheetShown(
        sheet: View
    ) {
    }

    /**
     * The owner must be the type kind expects: 0 a dialog, 1 a dialog fragment, 2 a drag handle,
     * and 3 or any other value one of two content fragment classes. Otherwise the cast throws
     * ClassCastException on the first state change.
     */
    override fun onSheetStateChanged(
        sheet: View,
        newState: Int
    ) {
        when (kind) {
            0 -> {
                // Uses cancel rather than dismiss, so the dialog's cancel listener runs before it
                // closes, the same as when the user presses back.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    (owner as BottomSheetDialog).cancel()
                }
            }

            1 -> {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    val df = owner as BottomSheetDialogFragment
                    // DialogFragment.dismiss also removes the fragment from its FragmentManager,
                    // not only the dialog window.
                    df.dismiss()
                }
            }

            // The drag handle (the material library's own listener) follows every state through
            // the callback it registers itself, so nothing is forwarded from here.
            2 -> owner as BottomSheetDragHandleView
            3 -> {
                val frag = owner as BaseContentFragment
                // The container is shown only when expanded and hidden in every other state. The
                // hidden state skips the isHideable = false that the other listed states set.
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
                        frag.bottomSheetBehavior?.isHideable = false
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        frag.bottomSheetBehavior?.isHideable = false
                        frag.bottomSheetContainer?.let(ViewUtils::showView)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        frag.bottomSheetBehavior?.isHideable = false
                        frag.bottomSheetContainer?.let(ViewUtils::hideView)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        frag.bottomSheetContainer?.let(ViewUtils::hideView)
                    }
                    else -> frag.bottomSheetContainer?.let(ViewUtils::hideView)
                }
            }
            else -> {
                // Handles the content fragment class from the other package the same way as kind
                // 3, so a change to one branch likely needs the same change in the other. For
                // example, STATE_COLLAPSED turns hiding off and hides the container, while
                // STATE_HIDDEN only hides the container.
                val frag = owner as com.oblalin.aurora.zeus.content_detail.util.BaseContentFragment
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
                        frag.bottomSheetBehavior?.isHideable = false
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        frag.bottomSheetBehavior?.isHideable = false
                        frag.bottomSheetContainer?.let(ViewUtils::showView)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        frag.bottomSheetBehavior?.isHideable = false
                        frag.bottomSheetContainer?.let(ViewUtils::hideView)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        frag.bottomSheetContainer?.let(ViewUtils::hideView)
                    }
                    else -> frag.bottomSheetContainer?.let(ViewUtils::hideView)
                }
            }
        }
    }
}
