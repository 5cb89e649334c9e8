package app.ui.sheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A sheet of actions that slides up from the bottom of the screen (site membership, campaign actions). */
open class ActionSheetDialog(context: Context) : BottomSheetDialog(context)
