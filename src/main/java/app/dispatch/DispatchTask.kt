/*
 * Adapts one object to nine callback interfaces from Firebase, Google tasks, RxJava, Apache
 * Commons Lang and a JavaScript runtime. Each override casts target and argument to the types it
 * expects and forwards the call. Only execute and subscribe branch on mode, and every other
 * override ignores it, so mode matters only when the instance is used through one of those two.
 * Casts happen at call time, not at construction, so a wrong pairing of mode, target and argument
 * shows up as a ClassCastException inside the callback.
 */
package app.dispatch

import app.album.AlbumCallback
import app.album.AlbumRepository
import app.base.ResponseCallback
import app.callbacks2.CallbackHandler
import app.config.AppConfig
import app.favouritelist.FavouriteListCallback
import app.favouritelist.FavouriteListRepository
import app.favourites.FavouriteDataCallback
import repository.FeedRepository
import app.tasks2.FetchStatusStore
import app.fetcherrors.ThrottleException
import app.files.FilesCallback
import app.files.FilesRepository
import app.functions.FailableBiConsumerDefaults
import app.functions.FailableBiFunctionDefaults
import app.functions.FailableConsumerDefaults
import app.home2.DashboardRepository
import app.home2.ResponseCallback as HomeResponseCallback
import app.kaltura.ApiCallbackDispatcher
import app.kaltura.KalturaRepository
import app.media.EmitterCallback
import app.media.InstanceHolder
import viewmodel.MustReadRepository
import app.album.FavouritePeopleRepository
import app.album.PageDetailCallback
import app.album.PageRepository
import app.people.PeopleCallback
import requests.ActivityRequest
import app.session.SessionState
import app.site.ObvaFenRepository
import app.site.about.ObvaFenCallback
import app.transport.DropReason
import repository.UploadRepository
import app.video.FavouriteDataRepository
import notifications.list.FileDetailsRepository
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.database.connection.ConnectionTokenProvider
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import external.sdk.pendo.io.mozilla.javascript.Context
import external.sdk.pendo.io.mozilla.javascript.ContextAction
import external.sdk.pendo.io.mozilla.javascript.Script
import external.sdk.pendo.io.mozilla.javascript.optimizer.OptRuntime
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.apache.commons.lang3.function.FailableBiConsumer
import org.apache.commons.lang3.function.FailableBiFunction
import org.apache.commons.lang3.function.FailableConsumer
import org.apache.commons.lang3.function.FailableFunction
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.ScheduledExecutorService

/**
 * Shared implementation of several callback interfaces; [mode] selects which body
 * runs where one interface has more than one, and [target] / [argument] carry the captured values.
 */
class DispatchTask(
    val mode: Int,
    val target: Any?,
    val argument: Any?
) : SynchronizationGuard.CriticalSection<Any?>, Deferred.DeferredHandler<Any?>, ConnectionTokenProvider,
    Continuation<Any?, Any?>, ObservableOnSubscribe<Any>, ContextAction<Any?>, FailableBiConsumer<Any?, Any?, Throwable>,
    FailableBiFunction<Any?, Any?, Any?, Throwable>, FailableConsumer<Any?, Throwable> {
    /**
     * Mode 0 records the whole event batch as a success. Any other mode takes the else branch and
     * treats argument as per-key drop counts, and that includes the values subscribe uses. The
     * critical section always returns null.
     */
    override fun execute(): Any? = when (mode) {
            0 -> {
                val state = target as SaveCarouselDataState
                // The Iterable<Nothing> cast only checks that argument is an Iterable, because
                // element types are erased and are not checked here.
                val events = argument as Iterable<Nothing>
                state.eventStore.recordSuccess(events)
                null
            }
            else -> {
                val state = target as SaveCarouselDataState
                val map = argument as Map<String, Int>

                // Each entry becomes one dropped-events record, so mapOf("k" to 3) calls
                // recordLogEventDropped(3L, DropReason.INVALID_PAYLOD, "k"). An empty map records
                // nothing.
                for ((key, eventsDropped) in map.entries) {
                    state.metricsCounter.recordLogEventDropped(eventsDropped.toLong(), DropReason.INVALID_PAYLOD, key)
                }
                null
            }
        }

    /**
     * Delegates to the TokenProvider in target and passes forceRefresh through unchanged. The
     * caller's callback is wrapped, together with the executor held in argument, in d_2 before it
     * is handed on.
     */
    override fun getToken(forceRefresh: Boolean, callback: ConnectionTokenProvider.GetTokenCallback) {
        val tokenProvider = target as TokenProvider
        val service = argument as ScheduledExecutorService
        tokenProvider.getToken(forceRefresh, com.google.firebase.database.core.d_2(service, callback))
    }

    /**
     * Sends one provider to two handlers: target first, then argument. If the first handler
     * throws, the second is not called.
     */
    override fun handle(provider: Provider<Any?>) {
        val firstHandler = target as Deferred.DeferredHandler<Any?>
        val handler = argument as Deferred.DeferredHandler<Any?>
        firstHandler.handle(provider)
        handler.handle(provider)
    }

    /**
     * Each mode casts target to one repository and argument to that request's input, then enqueues
     * a Retrofit call with a callback that holds the emitter. The emitter is therefore driven from
     * that callback, not from this method. In branches that use ?., a null api, null replyItems or
     * null call skips enqueue, and outside the else branch nothing is sent to the emitter here.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val repository = target
        when (mode) {
            5 -> {
                // The integer given to each callback's constructor differs per branch. Branches
                // that share a callback class pass different values, for example 0 and 1 for
                // FavouriteDataCallback.
                repository as InstanceHolder
                // The non-null String cast throws if argument is null, as in modes 6, 8, 13, 16,
                // 19 and 24. Modes 14, 15 and 18 cast to String? and let a null string through to
                // the api.
                val url = argument as (String)
                (repository.api.downloadFileWithDynamicUrlSync(url) as retrofit2.Call<Any>?)?.enqueue(EmitterCallback(emitter, 0))
            }
            6 -> {
                repository as FavouriteDataRepository
                val data = argument as (String)
                repository.replyItems?.getFavriouteData_firstTime(data)?.enqueue(FavouriteDataCallback(emitter, repository, 0))
            }
            7 -> {
                repository as FavouriteDataRepository
                val hashMap = argument as Map<String, Any>
                repository.replyItems?.updateFavrioute(hashMap)?.enqueue(FavouriteDataCallback(emitter, repository, 1))
            }
            8 -> {
                repository as FilesRepository
                val data = argument as (String)
                repository.api?.getFiles_Favourite(data)?.enqueue(FilesCallback(emitter, repository, 0))
            }
            9 -> {
                repository as FilesRepository
                val hashMap = argument as Map<String, Any>
                repository.api?.updateFavrioute(hashMap)?.enqueue(FilesCallback(emitter, repository, 1))
            }
            10 -> {
                repository as FavouriteListRepository
                val hashMap = argument as Map<String, Any>
                repository.replyItems?.updateFavrioute(hashMap)?.enqueue(FavouriteListCallback(emitter, repository, 1))
            }
            11 -> {
                repository as FavouriteListRepository
                val data = argument as (String)
                repository.replyItems?.getFavriouteData_firstTime(data)?.enqueue(FavouriteListCallback(emitter, repository, 0))
            }
            12 -> {
                repository as DashboardRepository
                val mapData = argument as Map<String, Any>
                // The map is serialised to a JSON string before the call, so mapOf("page" to 1) is
                // sent as {"page":1}.
                repository.api?.getDashboardCarousal(JSONObject(mapData).toString())?.enqueue(HomeResponseCallback(emitter, repository, 0))
            }
            13 -> {
                repository as AppConfig
                val data = argument as (String)
                (repository.replyItems?.getUserAllContentsListApi(data) as retrofit2.Call<Any?>?)?.enqueue(CallbackHandler(emitter, repository, 3))
            }
            14 -> {
                repository as SessionState
                val videoId = argument as (String?)
                (repository.replyItems?.getVideoFileDetails(videoId) as retrofit2.Call<Any>?)?.enqueue(ResponseCallback(emitter, repository, 0))
            }
            15 -> {
                repository as FileDetailsRepository
                val fileDetails = argument as (String?)
                (repository.api?.updateFileDetails(fileDetails) as retrofit2.Call<Any?>?)?.enqueue(CallbackHandler(emitter, repository, 21))
            }
            16 -> {
                repository as KalturaRepository
                val jsonData = argument as (String)
                repository.api?.addVideoToCategory(jsonData)?.enqueue(EmitterCallback(emitter, 5))
            }
            17 -> {
                repository as KalturaRepository
                // The URL is the configured base followed by a fixed relative path, joined by
                // plain concatenation. The base therefore needs its trailing slash for the path to
                // land under it. The map is passed as the second argument.
                val map = argument as Map<String, Any>
                (repository.api?.getKalturaUploadToken(app.config2.AppPreferences.getKalturaUrl() + "api_v3/service/uploadtoken/action/add", map) as retrofit2.Call<Any>?)?.enqueue(EmitterCallback(emitter, 7))
            }
            18 -> {
                repository as FeedRepository
                val feedData = argument as (String?)
                // Here neither replyItems nor the call is null-checked, unlike most branches, so a null
                // fails at this line.
                repository.replyItems.interactWithFeed(feedData).enqueue(EmitterCallback(emitter, 9))
            }
            19 -> {
                repository as AlbumRepository
                val string = argument as (String)
                repository.api.getAlbumDetailCall(string).enqueue(AlbumCallback(repository, emitter, 0))
            }
            20 -> {
                repository as AlbumRepository
                val hashMap = argument as Map<String, Any>
                repository.api.getLikeUnlikeMediaContent(hashMap).enqueue(AlbumCallback(repository, emitter, 1))
            }
            21 -> {
                repository as PageRepository
                val mapData = argument as Map<String, Any?>
                // A missing siteId or contentId key yields a null argument rather than an error. A
                // present value that is not a String fails the cast.
                val pageDetailAPI = repository.api.getPageDetailAPI(mapData["siteId"] as (String?), mapData["contentId"] as (String?))
                // Only the returned call is null-checked here; repository.api is dereferenced
                // directly.
                pageDetailAPI?.enqueue(PageDetailCallback(repository, emitter, 1))
            }
            22 -> {
                repository as FavouritePeopleRepository
                val requestModel = argument as ActivityRequest
                repository.api?.getFavriouteData_People(requestModel)?.enqueue(PeopleCallback(repository, emitter, 0))
            }
            23 -> {
                repository as MustReadRepository
                val data = argument as Map<String, Any>
                (repository.replyItems?.mustRead(data) as retrofit2.Call<Any?>?)?.enqueue(ApiCallbackDispatcher(2, repository, emitter))
            }
            24 -> {
                repository as ObvaFenRepository
                val id = argument as (String)
                repository.api?.getObvaFen(id)?.enqueue(ObvaFenCallback(repository, emitter, 1))
            }
            else -> {
                repository as UploadRepository
                val map = argument as Map<String, Any>
                // Unlike the other branches, a missing call is reported. Because enqueue returns
                // Unit, the elvis fires only when call is null, which includes a null api, and the
                // emitter then receives an IllegalStateException.
                val call = repository.api?.getUploadId(app.config2.AppPreferences.getKalturaUrl() + "api_v3/service/uploadtoken/action/add", map) as retrofit2.Call<Any>?
                call?.enqueue(EmitterCallback(emitter, 13))
                    ?: emitter.onError(IllegalStateException("The upload service is not set"))
            }
        }
    }

    /**
     * Records a fetch outcome in store.statusPrefs, using the Date from argument only when k() is
     * true. The incoming task is returned unchanged, so later continuations see the same task.
     */
    override fun then(task: Task<Any?>): Any? {
        val store = target as FetchStatusStore
        val date = argument as Date
        if (task.k()) {
            val statusPrefs = store.statusPrefs
            // The edit and apply run while statusPrefs.lock is held, so the status and time are
            // written together with respect to any other code that takes that lock.
            synchronized(statusPrefs.lock) { statusPrefs.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.time).apply() }
        } else {
            val e = task.h()
            // A null h() result records nothing, and the stored status stays as it was. A
            // ThrottleException marks the fetch as throttled, and any other throwable marks it as
            // failed.
            if (e != null) {
                if (e is ThrottleException) {
                    store.statusPrefs.markFetchThrottled()
                } else {
                    store.statusPrefs.markFetchFailed()
                }
            }
        }
        return task
    }
    
    /**
     * Both target and argument must be FailableConsumer instances. The casts run on every call, so
     * a mismatch throws ClassCastException here rather than when the object is built.
     */
    override fun accept(value: Any?) {
        FailableConsumerDefaults.acceptBoth(target as FailableConsumer<Any?, Throwable>, argument as FailableConsumer<Any?, Throwable>, value)
    }
    
    /**
     * This follows the same pattern with two inputs, and both constructor values must be
     * FailableBiConsumer instances.
     */
    override fun accept(first: Any?, second: Any?) {
        FailableBiConsumerDefaults.acceptBoth(target as FailableBiConsumer<Any?, Any?, Throwable>, argument as FailableBiConsumer<Any?, Any?, Throwable>, first, second)
    }
    
    /**
     * Each andThen overload puts this instance first, so the composed result still depends on this
     * object's target and argument.
     */
    override fun andThen(consumer: FailableBiConsumer<in Any?, in Any?, Throwable>): FailableBiConsumer<Any?, Any?, Throwable> {
        return FailableBiConsumerDefaults.andThen(this, consumer)
    }
    
    override fun <V> andThen(function: FailableFunction<in Any?, out V, Throwable>): FailableBiFunction<Any?, Any?, V, Throwable> {
        return FailableBiFunctionDefaults.andThen(this, function)
    }
    
    override fun andThen(consumer: FailableConsumer<in Any?, Throwable>): FailableConsumer<Any?, Throwable> {
        return FailableConsumerDefaults.andThen(this, consumer)
    }
    
    /**
     * target must be a FailableBiFunction and argument a FailableFunction. Both inputs go to
     * FailableBiFunctionDefaults.applyThen, and its result is returned.
     */
    override fun apply(first: Any?, second: Any?): Any? {
        return FailableBiFunctionDefaults.applyThen(target as FailableBiFunction<Any?, Any?, Any?, Throwable>, argument as FailableFunction<Any?, Any?, Throwable>, first, second)
    }

    /**
     * Used as a ContextAction, target must be a String array and argument a Script. The context
     * supplied by the runtime is forwarded with them to OptRuntime.a, and that result is returned.
     */
    override fun run(context: Context): Any? {
        return OptRuntime.a(target as Array<String>, argument as Script, context)
    }
}
