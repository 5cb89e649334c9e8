/*
 * Starts splash loading by the value of App.getAppType(). Type 1 loads the splash view model's
 * data, type 2 checks login through the chat view model, and any other type does nothing.
 */
package cylafen

import com.oblalin.aurora.application.App
import com.oblalin.aurora.splash.SplashActivity

class SplashRouteCoroutine(val activity: SplashActivity) {
    suspend fun run() {
        val type = App.getAppType()
        if (type == 1) {
            activity.viewModel.loadData()
        } else if (App.getAppType() == 2) {
            val chatViewModel = activity.chatViewModel
            chatViewModel.checkLogin()
        }
    }
}
