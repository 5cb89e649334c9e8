/*
 * Small view helpers: an image tint pass-through and a tab background switch.
 */
@file:JvmName("ViewUtilsKt")

package app.image

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.awards.UiUtils
import app.ui.ViewUtils
import com.simpplr.cb.envestnet.R

val emptyRange = UiUtils(1, 0)

fun applyImageTint(img: ImageView, tint: Int) {
    ViewUtils.setImageTint(img, tint)
}

fun setTabSelected(layout: LinearLayout, selected: Boolean) {
    // Both states use the same drawable. The selected state tints a mutated copy, so other users
    // of that drawable keep their colour, while the unselected state clears the tint list.
    if (selected) {
        layout.background = ContextCompat.getDrawable(
            layout.context,
            R.drawable.tab_unselected_onboarding
        )
        layout.background.mutate()
            .setTint(
                kotlinx.coroutines.a0_2.w()
            )
    } else {
        layout.backgroundTintList = null
        layout.background = ContextCompat.getDrawable(
            layout.context,
            R.drawable.tab_unselected_onboarding
        )
    }
}
