package app.pelrinia

import androidx.lifecycle.h0_2
import app.base.BaseViewModel
import app.network.flow.AppConfig
import app.ui.AppUtils
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.NominateColleagueRequest
import kotlinx.coroutines.launch

class NominateColleagueViewModel(val repository: AppConfig) : BaseViewModel(null) {
    /** For the screens that make it themselves: the recognition service injected. */
    constructor() : this(AppConfig(
        app.base.BaseRepository().also { app.feed3.AppComponentBuilder().build().inject(it) }.awsEnvRestService))

    var note: String? = null
    var person: PeopleItem? = null
    var delegate: DelegateItem? = null
    val isSubmit = h0_2<Boolean>()
    /**
     * A null person or delegate sends null id and name fields rather than failing here.
     */
    fun submit() {
        val nominateColleagueRequest =
            NominateColleagueRequest(person?.peopleId, person?.name, note)
        // setValue runs synchronously on the calling thread, so submit must be called on the main
        // thread.
        loading.setValue(true)
        AppUtils.getViewModelScope(this).launch {
            repository.nominateColleague(delegate?.id, nominateColleagueRequest)
                .collect(androidx.databinding.MultiTypeFlowCollector(this@NominateColleagueViewModel, 10))
        }
    }

    fun setDelegate(item: DelegateItem) {
        delegate = item
    }
}
