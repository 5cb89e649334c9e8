/*
 * Builds a view model scoped to SplashActivity when invoked. Index 0 yields a DataRepository and
 * any other index yields a LoginController, each from a ViewModelProvider with a
 * RepositoryViewModelFactory.
 */
package cylafen

import com.oblalin.aurora.splash.SplashActivity
import app.collector.DataRepository
import login.LoginController
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.RepositoryViewModelFactory

class SplashRepoProvider(
    val activity: SplashActivity,
    val index: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (index) {
            0 -> ViewModelProvider(
                activity,
                RepositoryViewModelFactory("syncDataRepo", 0)
            )[DataRepository::class.java]

            else -> ViewModelProvider(
                activity,
                RepositoryViewModelFactory("syncDataRepo", 2)
            )[LoginController::class.java]
        }
    }
}
