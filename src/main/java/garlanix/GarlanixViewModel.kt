/*
 * Keeps the shared state that EmailLoader and ResultCollector read and write: the repository, the
 * user email, the retries left, and the LiveData carrying token, email and error results.
 */
package garlanix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.image.SequentialLiveData
import ui.error.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import repository.CoveoRepository

class GarlanixViewModel(repo: CoveoRepository) : BaseViewModel(null) {

    val repository = repo
    val tokenLiveData = SequentialLiveData<String>()
    val emailLiveData = SequentialLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Boolean>()

    var userEmail = ""
    var retryCount = 0

    companion object {

        // Starts a reload and returns the token that is cached at this moment
        fun loadPage(viewModel: GarlanixViewModel, retryCount: Int): String? {
            return runBlocking(Dispatchers.IO) {
                viewModel.retryCount = retryCount
                // Launched rather than awaited, so runBlocking returns without waiting for the
                // load, and a new token reaches callers only later through tokenLiveData.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    EmailLoader(viewModel).load()
                }
                viewModel.tokenLiveData.value
            }
        }
    }

}
