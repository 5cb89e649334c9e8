/*
 * Forwards the bottom sheet callbacks to abstract hooks: state changes go to onSheetStateChanged
 * with the new state, and every slide event calls onSheetShown, dropping the offset.
 */
package app.ui.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Hears a bottom sheet move and change state. */
abstract class BottomSheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {

    abstract fun onSheetShown(sheet: View)

    abstract fun onSheetStateChanged(sheet: View, newState: Int)

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        onSheetStateChanged(bottomSheet, newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        onSheetShown(bottomSheet)
    }
}
