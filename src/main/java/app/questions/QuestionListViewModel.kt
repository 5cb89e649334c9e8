package app.questions

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.home.LocalDataRepository
import app.image.SequentialLiveData
import com.oblalin.aurora.commons.model.question.QuestionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.o1_2
import kotlinx.coroutines.withContext

/**
 * Keeps paging and search state private (hasMore, lastTerm, sortOrder), so only this class changes
 * it.
 */
class QuestionListViewModel(private val repository: LocalDataRepository) : BaseViewModel(null) {
    val questionListEvent: SequentialLiveData<ArrayList<QuestionItem>> = SequentialLiveData()
    /**
     * The list itself is exposed, so callers that change it also change what this view model
     * holds.
     */
    val questionList: ArrayList<QuestionItem> = ArrayList()
    private var hasMore = false
    private var lastTerm: String? = null
    val questionListLive: MutableLiveData<ArrayList<QuestionItem>> = MutableLiveData()
    private var sortOrder: String? = null
    var searchJob: o1_2? = null
    val questionLive: MutableLiveData<QuestionItem> = MutableLiveData()

    val pageSize = 16
    var searchTerm: String = ""

    suspend fun loadQuestions(
        siteId: ArrayList<String>,
        loadMore: Boolean,
        useFallbackName: Boolean
    ) {
        withContext(Dispatchers.Main) {
        }
    }
}
