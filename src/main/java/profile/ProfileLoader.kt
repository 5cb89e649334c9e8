package profile

import androidx.lifecycle.h0_2
import app.callbacks3.DispatchingLambda
import app.scheduler.AppSchedulerProvider
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.zeus.modelnew.home.MergedUserResult
import common.ResponseMappers
import io.reactivex.Observable
import locator.RepositoryLocator
import rxconsumers.ConsumerAdapter
import rxfunctions.FunctionAdapter
import sources.ProfileIdSource
import ui.error.BaseViewModel

/**
 * The profile screen's view model. [loadProfile] fetches the person; once that answers, the
 * org chart, expertise, published content and custom fields are fetched (see DispatchingLambda
 * case 18) and the results posted to the states below.
 */
class ProfileLoader : BaseViewModel() {
    val profileRepository = RepositoryLocator.profileRepository()!!
    val schedulerProvider: BaseSchedulerProvider = AppSchedulerProvider()

    /** The person with their custom fields, or the failure. */
    val mergedUserLiveData = h0_2<MergedUserResult>()
    /** The screen reads the person under this name. */
    val userResult: h0_2<MergedUserResult> get() = mergedUserLiveData
    val expertiseResult = h0_2<Any?>()
    val contentResult = h0_2<Any?>()
    val orgChartResult = h0_2<Any?>()

    /** True once the person's endorsed expertise came back empty: no separator above that section. */
    val hideExpertiseSeparator: Boolean?
        get() = (expertiseResult.value as? endorsement.EndorsementResponse)?.getResult()?.getListOfItems()?.isEmpty()

    fun loadProfile(peopleId: String) {
        val user = Observable.create(ProfileIdSource(profileRepository, peopleId, 0))
            .map(FunctionAdapter(18, ResponseMappers.PROFILE_SUCCESS))
            .onErrorReturn(FunctionAdapter(19, ResponseMappers.PROFILE_ERROR))
        addToDisposable(
            user.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribe(ConsumerAdapter(3, DispatchingLambda(this, peopleId)))
        )
    }
}
