package app.viewmodel2

import androidx.databinding.r_2
import com.oblalin.aurora.commons.model.Resource
import deeplink2.ErrorMapper
import app.viewmodel4.ProfileRecognitionFlow
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

/**
 * Loads the profile of the current people id and hands each result to the view model.
 */
class PeopleLoader(private val vm: PeopleViewModel) {

    suspend fun load() {
        val repository = vm.repository
        // peopleId is read only once here, so a change made while loading is ignored.
        val peopleId = vm.peopleId
        val profileFlow = i_2<Resource<*>> { ProfileRecognitionFlow(repository, peopleId).collect(this) }
        val handledFlow = d_2(profileFlow, ErrorMapper(repository, null, 21))
        // load suspends until the handled flow completes.
        handledFlow.collect(r_2(vm, 16))
    }
}
