package app.util4

import android.app.Dialog
import android.content.Context

/** The app's progress dialog on this context (AppUtils.createProgressDialog). */
fun Context.createProgressDialog(): Dialog = app.ui.AppUtils.createProgressDialog(this)
