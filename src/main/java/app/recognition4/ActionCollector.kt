/*
 * Routes values emitted by flows to side effects chosen by the kind fixed at construction. Each
 * kind first casts the value to the type it expects: a Resource, an ApiResult, a follow map or a
 * FeedState. Only three kinds act. Kind 2 passes an email from a successful response to a0_2.r0.
 * Kind 10 stores isAppInstalled as true in preferences. Kind 17 tracks a follow or unfollow. Every
 * other kind casts the value and returns.
 */
package app.recognition4

import android.content.SharedPreferences
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import app.controllers.WebViewFactoryAdapter
import results.ApiResult
import results.AppInstalledEvent
import states.FeedState
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.FlowCollector
import people.PeopleUtils
import app.tasks.Utils
import user.EmailResult

class ActionCollector(val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A value of the wrong type, or null, makes the cast throw before any handling.
            0, 1, 2, 4, 5, 9, 12, 13, 15, 16 -> handleResource(value as Resource<*>)
            3, 6, 7, 8, 10, 11, 14 -> handleStatus(value as ApiResult)
            17 -> {
                // A null map or a missing peopleId is ignored. A present id must be a String and
                // "follow" a non-null Boolean, or the casts throw.
                val map = value as HashMap<*, *>?
                // Follow or unfollow a person
                if (map != null) {
                    val id = map["peopleId"]
                    if (id != null) {
                        PeopleUtils.trackFollowPeople(id as String, map["follow"] as Boolean)
                    }
                }
            }

            else -> handleEvent(value as FeedState<*>)
        }
    }

    /**
     * Only kind 2 acts here, on a Success whose BaseResponse result is an EmailResult. Loading,
     * errors, null data and a null result fall through without effect.
     */
    suspend fun handleResource(resource: Resource<*>) {
        when (kind) {
            2 -> {
                if (resource is Resource.Success) {
                    val response = resource.data as BaseResponse<*>?
                    if (response != null) {
                        val result = response.result as EmailResult?
                        if (result != null) {
                            a0_2.r0(result.email)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kinds 18 to 22, and any kind not listed in emit, arrive here after the FeedState cast.
     */
    suspend fun handleEvent(state: FeedState<*>) {
        // No state-specific handling required here
    }

    /**
     * Only kind 10 acts, and only for an AppInstalledEvent. The preferences cast throws if the
     * compat instance holds another type.
     */
    suspend fun handleStatus(status: ApiResult) {
        when (kind) {
            10 -> {
                if (status !is AppInstalledEvent) return
                Utils.putBooleanPreference(
                    WebViewFactoryAdapter.getCompatInstance().preferences as SharedPreferences,
                    "isAppInstalled",
                    true
                )
            }
        }
    }

    /**
     * A collector's only state is kind, so each instance is reused by every flow collecting with
     * it. For example, FollowStatusLambda uses KIND_0, which casts each value to Resource and then
     * does nothing.
     */
    companion object {
        val KIND_0 = ActionCollector(0)
        val KIND_1 = ActionCollector(1)
        val KIND_2 = ActionCollector(2)
        val KIND_3 = ActionCollector(3)
        val KIND_4 = ActionCollector(4)
        val KIND_5 = ActionCollector(5)
        val KIND_6 = ActionCollector(6)
        val KIND_7 = ActionCollector(7)
        val KIND_8 = ActionCollector(8)
        val KIND_9 = ActionCollector(9)
        val KIND_10 = ActionCollector(10)
        val KIND_11 = ActionCollector(11)
        val KIND_12 = ActionCollector(12)
        val KIND_13 = ActionCollector(13)
        val KIND_14 = ActionCollector(14)
        val KIND_15 = ActionCollector(15)
        val KIND_16 = ActionCollector(16)
        val KIND_17 = ActionCollector(17)
        val KIND_18 = ActionCollector(18)
        val KIND_19 = ActionCollector(19)
        val KIND_20 = ActionCollector(20)
        val KIND_21 = ActionCollector(21)
        val KIND_22 = ActionCollector(22)
    }
}
