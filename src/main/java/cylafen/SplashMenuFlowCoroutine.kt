/*
 * Collects the chat view model's menuFlow into a mode-2 SplashStateCollector, suspending until the
 * flow ends or is cancelled.
 */
package cylafen

import com.oblalin.aurora.splash.SplashActivity

class SplashMenuFlowCoroutine(val activity: SplashActivity) {
    suspend fun run() {
        val chatViewModel = activity.chatViewModel
        val flow = chatViewModel.menuFlow
        val collector = SplashStateCollector(activity, 2)
        flow.collect(collector)
    }
}
