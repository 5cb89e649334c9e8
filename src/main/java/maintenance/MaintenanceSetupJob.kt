package maintenance

import androidx.databinding.MultiTypeFlowCollector
import androidx.lifecycle.ViewModelProvider
import app.collector.DataRepository
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The maintenance screen's first check: the app configuration is fetched again and handed to the
 * screen's collector (kind 6), which opens home once maintenance and segmentation are over.
 */
class MaintenanceSetupJob(private val activity: MaintenanceModeActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        checkConfiguration(activity)
    }

    companion object {
        /** Fetches the configuration through the splash's type-1 view model and delivers it. */
        suspend fun checkConfiguration(activity: MaintenanceModeActivity) {
            val repository = ViewModelProvider(activity, RepositoryViewModelFactory("syncDataRepo", 0))[DataRepository::class.java]
            repository.loadCoroutine()
            MultiTypeFlowCollector(activity, 6).emit(repository.configFlow.value)
        }
    }
}
