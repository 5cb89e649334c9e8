/*
 * Collects the splash view model's configFlow into a mode-0 SplashStateCollector, suspending until
 * the flow ends or the coroutine is cancelled.
 */
package cylafen

import com.oblalin.aurora.splash.SplashActivity

class SplashConfigCoroutine(val activity: SplashActivity) {
    suspend fun run() {
        val viewModel = activity.viewModel
        val flow = viewModel.configFlow
        val collector = SplashStateCollector(activity, 0)
        flow.collect(collector)
    }
}
