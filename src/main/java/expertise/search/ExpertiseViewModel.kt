package expertise.search

import androidx.lifecycle.h0_2
import ui.error.ErrorViewModel
import expertise2.ExpertiseRepository
import app.image.SequentialLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.o1_2
import kotlinx.coroutines.withContext

class ExpertiseViewModel(
    val repository: ExpertiseRepository
) : ErrorViewModel() {

    var searchJob: o1_2? = null
    val loadingState = h0_2<Boolean>()
    var query: String = ""
    /**
     * -1 until a page is counted; error reports treat anything not above zero as no pages.
     */
    var pageCount: Int = -1
    val pageSize = 16
    val expertiseResults = SequentialLiveData<Pair<Boolean, ArrayList<Any>>>()
    val selectedItems = ArrayList<Any>()
    val errorState = h0_2<Boolean>()
    val emptyState = h0_2<String>()
    val queryEvents = SequentialLiveData<Any>()
    val selectionEvents = SequentialLiveData<Any>()
    var pendingItems = ArrayList<Any>()

    suspend fun loadExpertise(
        items: ArrayList<Any>,
        emptyAllowed: Boolean,
        hasMore: Boolean
    ) = withContext(Dispatchers.Main) {
        PublishResultsLambda(items, this@ExpertiseViewModel, hasMore, emptyAllowed).invoke()
    }
}
