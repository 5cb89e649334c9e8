/*
 * Collects the splash view model's secondaryFlow into a mode-1 SplashStateCollector, suspending
 * until the flow ends or is cancelled.
 */
package cylafen

import com.oblalin.aurora.splash.SplashActivity

class SplashSecondaryFlowCoroutine(val activity: SplashActivity) {
    suspend fun run() {
        val viewModel = activity.viewModel
        val flow = viewModel.secondaryFlow
        val collector = SplashStateCollector(activity, 1)
        flow.collect(collector)
    }
}
