package app.questions

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config2.AppPreferences
import app.home.LocalDataRepository
import app.image.SequentialLiveData
import com.oblalin.aurora.commons.model.question.QuestionItem
import kotlinx.coroutines.o1_2

class WriteQuestionViewModel(
    val repository: LocalDataRepository
) : BaseViewModel(null) {

    var searchTerm: String = ""

    /**
     * ResourceCollector applies search results only while this is set and not cancelled.
     */
    var submitJob: o1_2? = null
    var draftTitle: String = ""
    val titleState = MutableLiveData<String>()
    val bodyState = MutableLiveData<String>()
    /**
     * Read once, when the view model is created.
     */
    val brandColor = AppPreferences.getBrandColor()
    /**
     * ResourceCollector fills this list in place and publishes it through questionListEvent.
     */
    val questionItems: ArrayList<QuestionItem> = ArrayList()
    val questionListEvent: SequentialLiveData<ArrayList<QuestionItem>> = SequentialLiveData()
    val questionEvent: SequentialLiveData<QuestionItem> = SequentialLiveData()
}
