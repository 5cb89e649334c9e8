package people

import androidx.lifecycle.h0_2
import app.favouritelist.FavouriteListRepository
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import features.AppFeatureFlags
import model.PeopleItem2
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ui.error.BaseViewModel

/**
 * The user's favourite people, page by page. A trailing null in [people] stands for the next
 * page while [nextPageOffset] is above 0.
 */
class PeopleViewModel : BaseViewModel(null) {

    val repository = FavouriteListRepository()
    val schedulerProvider: BaseSchedulerProvider = object : BaseSchedulerProvider {}

    val people = ArrayList<PeopleItem2?>()
    /** The same list, under the name the favourite-change handlers read. */
    val items get() = people
    val peopleLiveData = h0_2<ArrayList<PeopleItem2?>>()
    val emptyVisibility = h0_2<Int>()
    val emptyMessage = h0_2<String?>()
    val progressVisibility = h0_2<Int>()

    var isLoading = false
    var nextPageOffset = 0
    /** Whether an unfavourited person leaves the list at once rather than on the next resume. */
    var isRemoveFromList = false

    // The people of a recognition, as its bottom sheet shows them: the list shown, and the people
    // picked in the composer by id.
    val loadingState = h0_2<List<PeopleItem?>>()
    val selectedPeopleIds: HashMap<String, PeopleItem> = LinkedHashMap()

    /** Loads the people of [peopleIds] into loadingState. */
    fun getPostPeopleDetails(peopleIds: ArrayList<String>) {
        val data = JSONObject().put("peopleIds", JSONArray(peopleIds)).toString()
        repository.api?.getPeopleByIds(data)?.enqueue(object : Callback<BaseResponse<ArrayList<PeopleItem>>> {
            override fun onResponse(call: Call<BaseResponse<ArrayList<PeopleItem>>>, response: Response<BaseResponse<ArrayList<PeopleItem>>>) {
                // Kept as the sheet's people too: a follow event shows them again from here.
                response.body()?.result?.let { list -> list.forEach { p -> p.peopleId?.let { selectedPeopleIds[it] = p } }; loadingState.postValue(list) }
            }

            override fun onFailure(call: Call<BaseResponse<ArrayList<PeopleItem>>>, t: Throwable) {
                loadingState.postValue(loadingState.value ?: emptyList())
            }
        })
    }

    /** Follows the person [peopleId]. */
    fun handleFollowing(peopleId: String?) = follow(peopleId, true)

    /** Unfollows [item] when followed, else follows it. */
    fun handleFollowUnFollow(item: PeopleItem) = follow(item.peopleId, !item.isContentFollowed)

    private fun follow(peopleId: String?, follow: Boolean) {
        if (peopleId == null) return
        val action = if (follow) "followUser" else "unfollowUser"
        val data = JSONObject().put("peopleId", peopleId).toString()
        val params = hashMapOf<String, Any?>("action" to action, "data" to data)
        repository.api?.followUnFollowData(params, data)?.enqueue(object : Callback<app.video.UpdateVideoStatusResponse> {
            override fun onResponse(call: Call<app.video.UpdateVideoStatusResponse>, response: Response<app.video.UpdateVideoStatusResponse>) {
                if (!response.isSuccessful) return
                val shown = loadingState.value ?: return
                shown.filterNotNull().filter { it.peopleId == peopleId }.forEach { it.isFollowing = follow }
                selectedPeopleIds[peopleId]?.isFollowing = follow
                AppFeatureFlags.getInstance().subject.onNext(hashMapOf("peopleId" to peopleId, "follow" to follow))
            }

            override fun onFailure(call: Call<app.video.UpdateVideoStatusResponse>, t: Throwable) {}
        })
    }
}
