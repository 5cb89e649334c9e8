package helpers

import android.view.View

/** A drawn radio button: a ring (the box) with a filled dot that shows when selected. */
object RadioButtonHelper {
    @JvmStatic
    fun setRadioSelection(box: View, fill: View, selected: Boolean) {
        box.isSelected = selected
        fill.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
