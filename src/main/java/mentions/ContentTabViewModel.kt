package mentions

import app.base.BaseRestActivity
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mentionmodel.PeopleResult
import peoplemention.MentionsResult
import sitemention.SitesResult
import retrofit2.Response
import java.util.WeakHashMap

/**
 * The mention searches of the composers (MentionsViewModel's repository): people, and topics.
 * params carry the search: "term", "size" and, for topics, "canAccess".
 */
class ContentTabViewModel : BaseRestActivity() {

    /** People whose name matches the term. */
    fun searchPeople(params: WeakHashMap<String, Any?>): Flow<Resource<BaseResponse<PeopleResult>>> =
        call { restService.searchPeopleMentions(params["term"] as String?, size(params)) }

    /** Topics whose name matches the term. */
    fun searchTopicItems(params: WeakHashMap<String, Any?>): Flow<Resource<BaseResponse<PeopleResult>>> =
        call { restService.searchTopicMentions(params["term"] as String?, size(params), params["canAccess"] as Boolean?) }

    /** People whose name matches the term (type-2 composers). */
    fun pagedUsers(params: Map<String, Any?>): Flow<Resource<BaseResponse<MentionsResult>>> =
        call { restService.pagedMentionUsers(params["term"] as String?, size(params)) }

    /** Sites whose name matches the term. */
    fun searchSites(params: Map<String, Any?>): Flow<Resource<BaseResponse<SitesResult>>> =
        call { restService.searchMentionSites(params["term"] as String?, size(params), params["canAccess"] as Boolean?) }

    /** Topics whose name matches the term (type-2 composers). */
    fun searchTopics(params: Map<String, Any?>): Flow<Resource<BaseResponse<MentionsResult>>> =
        call { restService.searchMentionTopicPage(params["term"] as String?, size(params)) }

    private fun size(params: Map<String, Any?>): Int = (params["size"] as Int?) ?: 10

    /** One value a search: Success with the page, or Error with the HTTP code or the failure. */
    private fun <T> call(
        request: suspend () -> Response<BaseResponse<T>>
    ): Flow<Resource<BaseResponse<T>>> = flow {
        val response = request()
        if (response.isSuccessful) {
            emit(Resource.Success<BaseResponse<T>>(response.body()))
        } else {
            emit(Resource.Error<BaseResponse<T>>(null, response.message(), Throwable(response.code().toString()), response.code()))
        }
    }.catch { emit(Resource.Error<BaseResponse<T>>(null, it.message, it)) }
}
