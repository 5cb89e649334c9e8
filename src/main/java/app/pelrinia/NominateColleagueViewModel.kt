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
    @set:JvmName("setDelegateValue")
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

    /** The colleague picked; the host is told of it. */
    val selected = h0_2<PeopleItem?>()

    /** The people found for the typed text: the first one is nominated if none was picked yet. */
    fun setNominatedPerson(users: ArrayList<PeopleItem>?) {
        person = person ?: users?.firstOrNull()
    }

    /** The colleague search is running (or not). */
    fun isLoading(searching: Boolean?) {
        loading.setValue(searching == true)
    }

    /** A colleague picked from the results becomes the one nominated. */
    fun isSelected(item: PeopleItem?) {
        person = item
        selected.m(item)
    }

    /** Sends the nomination (the submit button). */
    fun submitDelegation() = submit()

    /** The nomination alert confirmed: the nomination is sent. */
    fun onAlertConfirmed() = submit()

    @JvmName("delegate")
    fun setDelegate(item: DelegateItem) {
        delegate = item
    }
}
