/*
 * Creates, by index, either one of two view models scoped to the login activity or a full-screen
 * progress dialog. Each view model comes from ViewModelLookup with a RepositoryViewModelFactory
 * that names its repository. The result is typed Any, so the caller casts it to the type its index
 * yields.
 */
package app.login

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import app.lifecycle.ViewModelLookup
import app.login.model.LoginViewModel
import app.ui.BackKeyDismissListener
import app.verifydomain.VerifyDomainViewModel
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity

// Index 0: login view model, 1: progress dialog, otherwise: verify-domain view model.
class LoginDialogProvider(private val activity: ZeusLoginActivity, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> ViewModelLookup.getViewModel(activity, RepositoryViewModelFactory("loginRepository", 2), LoginViewModel::class)
        1 -> {
            // The dialog has no title and a transparent window background, so only the inflated
            // progress layout shows. The back key goes to BackKeyDismissListener in mode 1.
            val dialog = Dialog(activity, R.style.MyTheme)
            val view: View = LayoutInflater.from(activity).inflate(R.layout.custom_progress, null)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.setOnKeyListener(BackKeyDismissListener(dialog, activity, 1))
            val progressBar = view.findViewById<ProgressBar>(R.id.progressBar1)
            e_2.r()
            val tint = ColorStateList.valueOf(e_2.g())
            // One tint goes to the progress, background and indeterminate lists, so the bar shows
            // the same colour in either mode.
            progressBar.progressTintList = tint
            progressBar.backgroundTintList = tint
            progressBar.indeterminateTintList = tint
            dialog.setContentView(view)
            dialog
        }
        else -> ViewModelLookup.getViewModel(activity, RepositoryViewModelFactory("verifyDomainRepository", 2), VerifyDomainViewModel::class)
    }
}
