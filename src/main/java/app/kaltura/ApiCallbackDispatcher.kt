/*
 * Routes the outcome of many Retrofit requests through one Callback, where the integer kind picks
 * a branch in both onFailure and onResponse. For each kind, the two methods must agree on what
 * target and extra hold. Depending on kind, target is a headers map, a file extension string, a
 * metadata map, a sink with an m method, an OrgChartViewModel or a CompletableFuture. Likewise
 * extra is an ObservableEmitter, a loader or view model exposing result or liveData, a headers map
 * or the FilePreview_Activity. Failures usually become an ErrorResponse or a SuccessResponse
 * carrying only headers inside ResponseWrapper, so observers must check the wrapped type rather
 * than trust the wrapper class. Any kind not listed falls to the else branch, which completes the
 * CompletableFuture held in target.
 */
package app.kaltura

import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.h0_2
import app.util.CommonUtils
import app.network.results.CodedResponse
import app.network.results.ErrorResponse
import app.network.results.PeopleRequestType
import app.network.results.ProfileRequestType
import app.network.results.ResponseWrapper
import app.network.results.SuccessResponse
import app.core2.ErrorLogger
import app.ui.AppUtils
import app.tasks.Utils
import app.model.page.WrappedResponse
import app.response2.ApiResponse
import app.orgchart.OrgChartViewModel
import app.repository.ApiViewModel
import app.repository.BaseApiRepository
import app.profile.PeopleProfileLoader
import app.profile.ProfileFavoriteLoader
import app.profile.ProfileFollowLoader
import app.content.ContentLoader
import app.content.ContentActionLoader
import media.ContentItem
import app.content.ContentItemWrapper
import app.content.ContentData
import app.embed.NestedContentLoader
import app.feed.FollowersLoader
import app.feed.FollowingLoader
import app.feed.UnfollowLoader
import app.feed.FeedPostLoader
import app.feed.FeedReactionLoader
import app.feed.FeedCommentsLoader
import peoplefilter.PeopleTabFilterResponse as FilterResponse
import app.people.FollowResponse
import app.people.model.PeopleResponse as PeopleStatusResponse
import people2.PeopleFilterLoader
import people2.PeopleListLoader
import ts.StatusEvent2
import app.model.page.StatusResponse
import app.auth.AuthResponse
import app.kaltura.login.LoginResponse as KalturaSession
import app.kaltura.login.LoginResponse
import app.futures.FutureHelper
import com.google.gson.Gson
import com.oblalin.aurora.zeus.model.feed.FeedListResponse
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FilePreview_Activity
import io.reactivex.ObservableEmitter
import java.util.Objects
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.internal.e0_2
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback shared by several requests; [kind] selects which request's
 * handling runs, [target] and [extra] carry that request's state.
 */
class ApiCallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Callback<Any?> {

    /**
     * Takes the same three values with kind last and extra first, then forwards them to the
     * primary constructor. The two object arguments are both Any?, so swapping them still compiles
     * but makes every cast in the dispatch branches fail at run time.
     */
    constructor(extra: Any?, target: Any?, kind: Int) : this(kind, target, extra)

    /**
     * Retrofit calls this when no HTTP reply was obtained, for example on a network error or a
     * cancelled call. Each branch casts target or extra to the type its kind was built with, so a
     * kind paired with the wrong objects throws ClassCastException here instead of reporting the
     * failure.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            // Passes the throwable to the emitter unchanged, so the subscriber's error handler
            // sees the original exception type; kind 28 does the same.
            0 -> run { (extra as ObservableEmitter<Any>).onError(t) }
            1 -> run {
                // Kinds 1, 14 to 19 and 21 wrap the raw throwable directly. Kinds 4, 8, 13, 20,
                // 22, 26 and 27 first convert it with BaseApiRepository.toApiError, so the two
                // groups hand observers different error contents.
                val error = ErrorResponse(t)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    ResponseWrapper<Any?>(error)
                )
                t.printStackTrace()
            }

            2 -> run {
                // Goes through the repository's error helper instead of calling onError directly
                // as kinds 0 and 28 do, so any conversion that helper applies happens only for
                // this kind.
                BaseApiRepository.emitError(extra as ObservableEmitter<Any>, t)
            }

            3 -> run {
                // The loading view is hidden only when it exists, and then the preview failure is
                // shown. onResponse kind 3 ends with the same hiding step, so the spinner is
                // cleared on every outcome.
                if ((extra as FilePreview_Activity).loadingView != null) {
                    (extra as FilePreview_Activity).loadingView.visibility = View.GONE
                }
                FilePreview_Activity.showPreviewFailed(extra as FilePreview_Activity)
            }

            4 -> run {
                t.printStackTrace()
                // When the view model's liveData is null the failure is dropped with nothing
                // posted, unlike onResponse for this kind, which force-unwraps liveData.
                val fetchOutput = (extra as ApiViewModel)
                val liveData = fetchOutput.liveData
                if (liveData != null) {
                    val error = BaseApiRepository.toApiError(t)
                    val error2 = ErrorResponse(error)
                    liveData.m(ResponseWrapper<Any?>(error2))
                }
            }

            // Only logs. The NestedContentLoader receives nothing, so its observer gets no reply
            // for a failed request, just as for a null body in onResponse.
            5 -> run { t.printStackTrace() }
            6 -> run {
                t.printStackTrace()
                val message = t.message
                // A failed call becomes a StatusResponse with status "error". This is the same
                // shape onResponse posts for an unsuccessful HTTP reply, so the observer gets one
                // error signal for both.
                val chatResponse = StatusResponse()
                chatResponse.setStatus("error")
                (target as h0_2<Any>).m(chatResponse)
            }

            // A network failure is reported as a SuccessResponse that carries only the request
            // headers from target, with the wrapper tagged PEOPLE_FETCH.
            7 -> run {
                t.printStackTrace()
                val profileStatusResponse = SuccessResponse()
                // For this kind target holds the request headers. The nullable cast lets a null
                // target through and leaves headers null.
                profileStatusResponse.headers = target as Map<String, Any?>?
                val responseWrapper = ResponseWrapper<Any?>(profileStatusResponse)
                responseWrapper.kind = PeopleRequestType.PEOPLE_FETCH

                val fetchOutput = (extra as PeopleFilterLoader)
                val liveData = fetchOutput.result
                // The safe call means a loader whose result is null drops the failure silently.
                // The value is assigned directly rather than passed through m.
                liveData?.value = responseWrapper
            }

            8 -> run {
                t.printStackTrace()
                // Unlike kind 7, the people list loader gets a real ErrorResponse converted by
                // toApiError, again tagged PEOPLE_FETCH.
                val error = BaseApiRepository.toApiError(t)
                val errorResponse = ErrorResponse(error)
                val responseWrapper = ResponseWrapper<Any?>(errorResponse)
                responseWrapper.kind = PeopleRequestType.PEOPLE_FETCH

                val fetchOutput = (extra as PeopleListLoader)
                val liveData = fetchOutput.result
                liveData?.value = responseWrapper
            }

            9 -> run {
                t.printStackTrace()
                // The profile loader receives a headers-only SuccessResponse with no kind tag.
                // This is the same shape onResponse sends for a reply with an empty body.
                val profileStatusResponse = SuccessResponse()
                profileStatusResponse.headers = target as Map<String, Any?>?
                val responseWrapper = ResponseWrapper<Any?>(profileStatusResponse)

                val fetchOutput = (extra as PeopleProfileLoader)
                val liveData = fetchOutput.result
                liveData?.m(responseWrapper)
            }

            // Tagged PROFILE_FAVORITE so an observer can tell this reply from other profile
            // requests. The loader's result is force-unwrapped, so a loader without one throws
            // NullPointerException here instead of dropping the failure.
            10 -> run {
                t.printStackTrace()
                val status = SuccessResponse()
                status.headers = target as Map<String, Any?>?
                val responseWrapper = ResponseWrapper<Any?>(status)
                responseWrapper.kind = ProfileRequestType.PROFILE_FAVORITE
                (extra as ProfileFavoriteLoader).result!!
                    .m(responseWrapper)
            }

            // Same shape as kind 10 but tagged PROFILE_FOLLOW and sent to ProfileFollowLoader. Its
            // result is also force-unwrapped.
            11 -> run {
                t.printStackTrace()
                val status = SuccessResponse()
                status.headers = target as Map<String, Any?>?
                val responseWrapper = ResponseWrapper<Any?>(status)
                responseWrapper.kind = ProfileRequestType.PROFILE_FOLLOW
                (extra as ProfileFollowLoader).result!!
                    .m(responseWrapper)
            }

            // ContentLoader gets a headers-only SuccessResponse, and nothing at all when its
            // result is null.
            12 -> run {
                t.printStackTrace()
                val status = SuccessResponse()
                status.headers = target as Map<String, Any?>?
                val responseWrapper = ResponseWrapper<Any?>(status)
                val fetchOutput = (extra as ContentLoader)
                val liveData = fetchOutput.result
                liveData?.m(responseWrapper)
            }

            // Same failure path as kind 4 but for ContentActionLoader. A null result is skipped
            // here, while onResponse for this kind force-unwraps it.
            13 -> run {
                t.printStackTrace()
                val fetchOutput = (extra as ContentActionLoader)
                val liveData = fetchOutput.result
                if (liveData != null) {
                    val error = BaseApiRepository.toApiError(t)
                    val error2 = ErrorResponse(error)
                    liveData.m(ResponseWrapper<Any?>(error2))
                }
            }

            // Kinds 14 to 19 and 21 share this failure path: the raw throwable, wrapped in
            // ErrorResponse and ResponseWrapper, goes to target's m before the trace is printed.
            14 -> run {
                val error = ErrorResponse(t)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    ResponseWrapper<Any?>(error)
                )
                t.printStackTrace()
            }

            15 -> run {
                val error = ErrorResponse(t)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    ResponseWrapper<Any?>(error)
                )
                t.printStackTrace()
            }

            16 -> run {
                val error = ErrorResponse(t)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    ResponseWrapper<Any?>(error)
                )
                t.printStackTrace()
            }

            17 -> run {
                val error = ErrorResponse(t)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    ResponseWrapper<Any?>(error)
                )
                t.printStackTrace()
            }

            18 -> run {
                val error = ErrorResponse(t)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    ResponseWrapper<Any?>(error)
                )
                t.printStackTrace()
            }

            19 -> run {
                val error = ErrorResponse(t)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    ResponseWrapper<Any?>(error)
                )
                t.printStackTrace()
            }

            // A throwable whose message contains "Canceled" in any case is ignored, so a cancelled
            // org-chart request posts nothing. Because the check is a substring test, a message
            // such as "Socket canceled" also matches. A null message makes the safe call yield
            // null, and null != true, so that failure is posted.
            20 -> run {
                if (t.message?.contains("Canceled", ignoreCase = true) != true) {
                    // For this kind target holds the view model, while extra holds the headers
                    // used in onResponse; most header-carrying kinds use the reverse roles.
                    val fetchOutput = (target as OrgChartViewModel)
                    val liveData = fetchOutput.liveData
                    if (liveData != null) {
                        val error = BaseApiRepository.toApiError(t)
                        val error2 = ErrorResponse(error)
                        (liveData as androidx.lifecycle.MutableLiveData<Any?>).value = ResponseWrapper<Any?>(error2)
                    }
                }
            }

            21 -> run {
                val error = ErrorResponse(t)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    ResponseWrapper<Any?>(error)
                )
                t.printStackTrace()
            }

            // Converts the throwable with toApiError and prints no trace. The FeedCommentsLoader
            // in extra is not touched on failure, so its items keep whatever the last reply left.
            22 -> run {
                val error = BaseApiRepository.toApiError(t)
                val errorResponse = ErrorResponse(error)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    ResponseWrapper<Any?>(errorResponse)
                )
            }

            // The followers loader receives a headers-only SuccessResponse, and the safe call
            // skips a loader whose result is null.
            23 -> run {
                t.printStackTrace()
                val status = SuccessResponse()
                status.headers = target as Map<String, Any?>?
                val responseWrapper = ResponseWrapper<Any?>(status)

                (extra as FollowersLoader).result
                    ?.m(responseWrapper)
            }

            // Same as kind 23 but for FollowingLoader.
            24 -> run {
                t.printStackTrace()
                val status = SuccessResponse()
                status.headers = target as Map<String, Any?>?
                val responseWrapper = ResponseWrapper<Any?>(status)

                (extra as FollowingLoader).result
                    ?.m(responseWrapper)
            }

            // Same shape as kind 23, but UnfollowLoader's result is force-unwrapped, so a missing
            // result throws instead of being skipped.
            25 -> run {
                t.printStackTrace()
                val status = SuccessResponse()
                status.headers = target as Map<String, Any?>?
                val responseWrapper = ResponseWrapper<Any?>(status)
                (extra as UnfollowLoader).result!!
                    .m(responseWrapper)
            }

            // The feed post loader gets a converted ErrorResponse only when its result exists;
            // otherwise the failure is logged and dropped.
            26 -> run {
                t.printStackTrace()
                val fetchOutput = (extra as FeedPostLoader)
                val liveData = fetchOutput.result
                if (liveData != null) {
                    val error = BaseApiRepository.toApiError(t)
                    val error2 = ErrorResponse(error)
                    liveData.m(ResponseWrapper<Any?>(error2))
                }
            }

            // Unlike kind 26, result is force-unwrapped here, so a loader without one throws
            // rather than silently dropping the error.
            27 -> run {
                t.printStackTrace()
                val fetchOutput = (extra as FeedReactionLoader)
                val error = BaseApiRepository.toApiError(t)
                val errorResponse = ErrorResponse(error)
                fetchOutput.result!!
                    .m(ResponseWrapper<Any?>(errorResponse))
            }

            28 -> run { (extra as ObservableEmitter<Any>).onError(t) }
            else -> run {
                // Any kind not listed above treats target as a CompletableFuture and passes it,
                // with the throwable, to a_2.r. extra is not read on this path.
                com.google.android.material.timepicker.a_2.r(target as CompletableFuture<*>, t)
            }
        }
    }

    /**
     * Several kinds return without notifying anyone: 28 when the body is null, and 5 on a null
     * body. Callers of those kinds must not rely on always getting a reply.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // Retrofit calls this for every HTTP reply, including 4xx and 5xx, so each branch decides
        // what counts as success. Some use Utils.checkResponse, some isSuccessful with errorBody,
        // and some only test for a null body, which Retrofit leaves null for non-2xx replies.
        when (kind) {
            0 -> run {
                // When the check fails or the body is null, the raw response is emitted as an
                // error, as kind 2 does for a failed check.
                if (!Utils.checkResponse(call, "call", response, "response")) {
                    BaseApiRepository.emitRawError(
                        extra as ObservableEmitter<Any>, response.raw().toString(),
                    )
                    return
                }
                // The nullable cast sends only a null body to the elvis branch. A body of another
                // class would still throw ClassCastException.
                val me = response.body() as LoginResponse? ?: run {
                    BaseApiRepository.emitRawError(
                        extra as ObservableEmitter<Any>, response.raw().toString(),
                    )
                    return
                }
                val emitter = extra as ObservableEmitter<Any>
                val status = me.status
                // status is compared ignoring case, so "ERROR" and "Error" both take the error
                // path. Any other status goes on to the token checks below.
                if (status.equals("error", ignoreCase = true)) {
                    // A missing message is replaced with a fixed generic text, so emitErrorMessage
                    // always receives a non-null string.
                    val errorMessage = me.message ?: "Genric"
                    BaseApiRepository.emitErrorMessage(emitter, errorMessage)
                } else {
                    val result = me.result
                    if (result != null) {
                        val accessToken = result.accessToken
                        // A response that is not an error but lacks a result, an access token or
                        // ks is emitted as an error message instead.
                        if (accessToken != null && accessToken.ks != null) {
                            // The accepted login is stored before onNext, so code that reacts to
                            // the emission can already read it from ErrorLogger.loginResponse.
                            ErrorLogger.loginResponse = me
                            emitter.onNext(me)
                            // Returning here skips the fallback error below. Every non-error reply
                            // without a usable token reaches that fallback.
                            return
                        }
                    }
                    BaseApiRepository.emitErrorMessage(emitter, me.message ?: "Genric")
                }
            }

            1 -> run {
                // A null body posts an ErrorResponse built from the response and stops before the
                // ApiResponse cast, which would otherwise fail on null.
                if (response.body() == null) {
                    (target as h0_2<ResponseWrapper<Any?>>).m(
                        ResponseWrapper<Any?>(ErrorResponse(BaseApiRepository.responseError(response)))
                    )
                    return
                }
                Objects.toString((response.body() as ApiResponse).result)
                val baseUrl = app.session.SessionState.cachedBaseUrl
                val codedResponse = CodedResponse()
                val gson = Gson()
                // The result is serialised back to a JSON string with a new Gson, so the observer
                // receives text in responseData rather than the parsed object. A null result
                // becomes the string "null".
                codedResponse.responseData = gson.toJson((response.body() as ApiResponse).result)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    ResponseWrapper<Any?>(codedResponse)
                )
            }

            // Shares kind 0's check and status handling, but a null body returns with nothing
            // emitted. The emitter then gets neither a value nor an error from this reply.
            2 -> run {
                if (!Utils.checkResponse(call, "call", response, "response")) {
                    BaseApiRepository.emitRawError(
                        extra as ObservableEmitter<Any>, response.raw().toString(),
                    )
                    return
                }
                val me = response.body() as AuthResponse? ?: return
                val emitter = extra as ObservableEmitter<Any>
                val status = me.status
                if (status.equals("error", ignoreCase = true)) {
                    val errorMessage = me.message ?: "Genric"
                    BaseApiRepository.emitErrorMessage(emitter, errorMessage)
                } else {
                    // Any status other than "error", in any case, emits the whole AuthResponse
                    // without further checks.
                    emitter.onNext(me)
                }
            }

            // For this kind target is the file extension string, and it alone chooses between the
            // bitmap path, the document path and the header-dependent path.
            3 -> run {
                if (response.isSuccessful) {
                    val format = target as String
                    // Only jpg, png and jpeg, in any case, are decoded as bitmaps. For example
                    // "PNG" matches, while "gif" falls through to the Content-Type branch.
                    val isImage = format.equals("jpg", ignoreCase = true)
                        || format.equals("png", ignoreCase = true)
                        || format.equals("jpeg", ignoreCase = true)
                    // The body is cast to ResponseBody on every rendering path, so the request for
                    // this kind must return the raw stream rather than a parsed model.
                    val body = response.body()
                    if (isImage) {
                        (extra as FilePreview_Activity).imageView.visibility = View.VISIBLE
                        (extra as FilePreview_Activity).documentView.visibility = View.GONE
                        try {
                            // BitmapFactory.decodeStream returns null for undecodable data instead
                            // of throwing, so a null result is reported as a failed preview.
                            val img_file = BitmapFactory.decodeStream((body as ResponseBody).byteStream())
                            (extra as FilePreview_Activity).imageView.setImageBitmap(img_file)
                            if (img_file == null) {
                                FilePreview_Activity.showPreviewFailed(extra as FilePreview_Activity)
                            }
                        } catch (e: Exception) {
                            // Any exception while decoding, including a failed ResponseBody cast,
                            // is logged and shown as a failed preview instead of leaving the
                            // callback.
                            e.printStackTrace()
                            FilePreview_Activity.showPreviewFailed(extra as FilePreview_Activity)
                        }
                    } else if (format.equals("pdf", ignoreCase = true)) {
                        // openDocument reports whether it could display the body. A false result
                        // shows the failure message, and the image view's visibility is left as it
                        // was.
                        if (!FilePreview_Activity.openDocument(extra as FilePreview_Activity, body as ResponseBody?)) {
                            FilePreview_Activity.showPreviewFailed(extra as FilePreview_Activity)
                        }
                    } else {
                        // Other extensions are tried as documents only when the reply has a
                        // Content-Type header. For example a "docx" reply without that header
                        // shows the failure without attempting to open it.
                        val headers = response.raw().headers
                        if (headers != null && headers["Content-Type"] != null) {
                            if (!FilePreview_Activity.openDocument(extra as FilePreview_Activity, body as ResponseBody?)) {
                                FilePreview_Activity.showPreviewFailed(extra as FilePreview_Activity)
                            }
                        } else {
                            FilePreview_Activity.showPreviewFailed(extra as FilePreview_Activity)
                        }
                    }
                } else {
                    // A non-2xx reply never reaches the decoder or openDocument.
                    FilePreview_Activity.showPreviewFailed(extra as FilePreview_Activity)
                }
                // Runs after whichever outcome above, matching the same step in onFailure, so the
                // loading view never outlives the request.
                if ((extra as FilePreview_Activity).loadingView != null) {
                    (extra as FilePreview_Activity).loadingView.visibility = View.GONE
                }
            }

            // status stays null when the check fails or an error body is present, and that null is
            // still passed to m. Observers of this liveData must treat a null value as the failure
            // signal.
            4 -> run {
                var status: ResponseWrapper<Any?>?
                if (Utils.checkResponse(call, "call", response, "response") && response.errorBody() == null) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        val codedResponse = CodedResponse()
                        // responseData holds the whole Retrofit Response, not its body, so
                        // observers call body() and read headers themselves. Kinds 7 to 13 and 23
                        // to 27 follow the same convention.
                        codedResponse.headers = target as Map<String, Any?>?
                        codedResponse.responseData = response
                        status = ResponseWrapper<Any?>(codedResponse)
                    } else {
                        // A reply that passes the check but has an empty body is reported as a
                        // headers-only SuccessResponse rather than as null.
                        val profileStatusResponse = SuccessResponse()
                        profileStatusResponse.headers = target as Map<String, Any?>?
                        status = ResponseWrapper<Any?>(profileStatusResponse)
                    }
                } else {
                    status = null
                }
                val fetchOutput = (extra as ApiViewModel)
                // liveData is force-unwrapped here, whereas onFailure for this kind skips a null
                // one.
                fetchOutput.liveData!!.m(status)
            }

            // For this kind target is a metadata map with a provider flag, url, uniqueId and
            // adapterPosition, which are copied onto the ContentItem before it is posted.
            5 -> run {
                val content = response?.body()
                if (content == null) {
                    return
                }
                val codedResponse = CodedResponse()
                // A non-null body of another class throws here. Only a null body is screened out
                // above.
                val data = content as ContentItem
                val overridePosition = target as Map<String, Any?>
                // The branches are tried in order and the first match wins: the boolean flag in
                // target, then a non-empty thumbnailUri, then a providerName equal to one fixed
                // name ignoring case. Checking containsKey first keeps a missing key from reaching
                // the Boolean cast as null.
                if (overridePosition.containsKey("microsoftstream") && overridePosition["microsoftstream"] as Boolean) {
                    data.type = "video"
                    val thumbnail_url = data.thumbnailUrl
                    data.thumbnailUrl = thumbnail_url
                    data.providerName = "microsoftstream"
                    // Each HLS playback overwrites the stored video URL, so when several playbacks
                    // are HLS the last one in list order wins. For example formats MP4, HLS, hls
                    // keep the third URL.
                    if (data.playbacks != null && data.playbacks.size > 0) {
                        for (index in data.playbacks.indices) {
                            if (data.playbacks[index].videoFormat != null
                                && data.playbacks[index].videoFormat
                                    .equals("HLS", ignoreCase = true)
                            ) {
                                data.setvBrickVideoUrl(data.playbacks[index].url)
                            }
                        }
                    }
                } else if (CommonUtils.isNonEmptyString(data.thumbnailUri)) {
                    data.type = "video"
                    // The relative thumbnailUri becomes an absolute URL by prefixing a fixed host,
                    // and the item is marked as video.
                    data.thumbnailUrl =
                        "https://vision.rev.vbrick.com" + data.thumbnailUri
                    data.providerName = "vbrick"
                    if (data.playbacks != null && data.playbacks.size > 0) {
                        for (index in data.playbacks.indices) {
                            if (data.playbacks[index].videoFormat != null
                                && data.playbacks[index].videoFormat
                                    .equals("HLS", ignoreCase = true)
                            ) {
                                data.setvBrickVideoUrl(data.playbacks[index].url)
                            }
                        }
                    }
                } else if (CommonUtils.isNonEmptyString(data.providerName)
                    && data.providerName.equals("Panopto", ignoreCase = true)
                ) {
                    data.type = "video"
                    data.providerName = "Panopto"
                    val thumbnail_url = data.thumbnailUrl
                    data.thumbnailUrl = thumbnail_url
                    // Same HLS scan as the other provider branches, with the same rule that the
                    // last HLS playback is kept.
                    if (data.playbacks != null && data.playbacks.size > 0) {
                        for (index in data.playbacks.indices) {
                            if (data.playbacks[index].videoFormat != null
                                && data.playbacks[index].videoFormat
                                    .equals("HLS", ignoreCase = true)
                            ) {
                                data.setvBrickVideoUrl(data.playbacks[index].url)
                            }
                        }
                    }
                } else {
                    // Items that match no provider keep their existing type and thumbnail; only
                    // providerName changes.
                    data.providerName = "others"
                }
                // These fields are copied from target on every branch. adapterPosition must be
                // present and an Int, because the non-null Int cast throws on null or any other
                // type.
                data.url = overridePosition["url"] as String?
                data.uniqueId = overridePosition["uniqueId"] as String?
                data.adapterPosition = overridePosition["adapterPosition"] as Int
                codedResponse.responseData = data
                val responseData = ResponseWrapper<Any?>(codedResponse)
                (extra as NestedContentLoader).result.m(responseData)
            }

            // Only the HTTP outcome matters here. The body is never read, and the observer gets a
            // StatusResponse whose status is either success or error.
            6 -> run {
                if (response != null && response.isSuccessful && response.errorBody() == null) {
                    val sendMsgResponse = StatusResponse()
                    sendMsgResponse.setStatus("success")
                    (target as h0_2<Any>).m(sendMsgResponse)
                } else {
                    val msg = response.raw().message
                    val sendMsgResponse = StatusResponse()
                    sendMsgResponse.setStatus("error")
                    (target as h0_2<Any>).m(sendMsgResponse)
                }
            }

            // Only a filter response whose status string is exactly "200" yields a CodedResponse.
            // Every other outcome, such as a failed check, a null body, an empty status or "404",
            // becomes a headers-only SuccessResponse.
            7 -> run {
                val status = if (Utils.checkResponse(call, "call", response, "response") && response.errorBody() == null) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        val filterResponse = responseBody as FilterResponse
                        if (CommonUtils.isNonEmptyString(filterResponse.status)) {
                            // The status is compared with ==, so surrounding spaces matter: " 200"
                            // fails and takes the SuccessResponse branch.
                            if (filterResponse.status == "200") {
                                val codedResponse = CodedResponse()
                                codedResponse.headers = target as Map<String, Any?>?
                                codedResponse.responseData = response
                                ResponseWrapper<Any?>(codedResponse)
                            } else {
                                val status1 = SuccessResponse()
                                status1.headers = target as Map<String, Any?>?
                                ResponseWrapper<Any?>(status1)
                            }
                        } else {
                            val status1 = SuccessResponse()
                            status1.headers = target as Map<String, Any?>?
                            ResponseWrapper<Any?>(status1)
                        }
                    } else {
                        val status1 = SuccessResponse()
                        status1.headers = target as Map<String, Any?>?
                        ResponseWrapper<Any?>(status1)
                    }
                } else {
                    val status1 = SuccessResponse()
                    status1.headers = target as Map<String, Any?>?
                    ResponseWrapper<Any?>(status1)
                }

                // The if expression yields a wrapper on every path, so the PEOPLE_FILTER_FETCH tag
                // is always set and the loader never receives null from this branch.
                status.kind = PeopleRequestType.PEOPLE_FILTER_FETCH

                val fetchOutput = (extra as PeopleFilterLoader)
                val liveData = fetchOutput.result
                liveData?.value = status
            }

            // Same decision tree as kind 7, but every outcome other than status "200" becomes an
            // ErrorResponse built from the response, tagged PEOPLE_FETCH.
            8 -> run {
                val status = if (Utils.checkResponse(call, "call", response, "response") && response.errorBody() == null) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        // A non-null body of another class throws ClassCastException here instead
                        // of producing an error wrapper.
                        val peopleStatusResponse = responseBody as PeopleStatusResponse

                        if (CommonUtils.isNonEmptyString(peopleStatusResponse.status)) {
                            if (peopleStatusResponse.status.equals("200")) {
                                val codedResponse = CodedResponse()
                                codedResponse.headers = target as Map<String, Any?>?
                                codedResponse.responseData = response
                                ResponseWrapper<Any?>(codedResponse)
                            } else {
                                val errorResponse = ErrorResponse(
                                    BaseApiRepository.responseError(response)
                                )
                                ResponseWrapper<Any?>(errorResponse)
                            }
                        } else {
                            val errorResponse = ErrorResponse(
                                BaseApiRepository.responseError(response)
                            )
                            ResponseWrapper<Any?>(errorResponse)
                        }
                    } else {
                        val errorResponse = ErrorResponse(
                            BaseApiRepository.responseError(response)
                        )
                        ResponseWrapper<Any?>(errorResponse)
                    }
                } else {
                    val errorResponse = ErrorResponse(
                        BaseApiRepository.responseError(response)
                    )
                    ResponseWrapper<Any?>(errorResponse)
                }

                status.kind = PeopleRequestType.PEOPLE_FETCH

                val fetchOutput = (extra as PeopleListLoader)
                val liveData = fetchOutput.result
                liveData?.value = status
            }

            // Same as kind 4 but delivered to PeopleProfileLoader. A null status is delivered as
            // is, and a null result drops the reply.
            9 -> run {
                var status: ResponseWrapper<Any?>?
                if (Utils.checkResponse(call, "call", response, "response") && response.errorBody() == null) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        val codedResponse = CodedResponse()
                        codedResponse.headers = target as Map<String, Any?>?
                        codedResponse.responseData = response
                        status = ResponseWrapper<Any?>(codedResponse)
                    } else {
                        val profileStatusResponse = SuccessResponse()
                        profileStatusResponse.headers = target as Map<String, Any?>?
                        status = ResponseWrapper<Any?>(profileStatusResponse)
                    }
                } else {
                    status = null
                }

                val fetchOutput = (extra as PeopleProfileLoader)
                val liveData = fetchOutput.result
                liveData?.m(status)
            }

            // The StatusEvent2 status is compared through its toString, so whatever its type, its
            // text form must equal "200". A numeric 200 or a string "200" both pass.
            10 -> run {
                // Stays null when the check fails or an error body is present, and that untagged
                // null is still passed to the loader's result.
                var statusContainer = null as ResponseWrapper<Any?>?
                if (Utils.checkResponse(call, "call", response, "response") && response.errorBody() == null) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        if ((responseBody as StatusEvent2).status.toString().equals("200")) {
                            val codedResponse = CodedResponse()
                            codedResponse.headers = target as Map<String, Any?>?
                            codedResponse.responseData = response
                            val responseWrapper = ResponseWrapper<Any?>(codedResponse)
                            statusContainer = responseWrapper
                        } else {
                            val status = SuccessResponse()
                            status.headers = target as Map<String, Any?>?
                            val responseWrapper = ResponseWrapper<Any?>(status)
                            statusContainer = responseWrapper
                        }
                    } else {
                        val status = SuccessResponse()
                        status.headers = target as Map<String, Any?>?
                        val responseWrapper = ResponseWrapper<Any?>(status)
                        statusContainer = responseWrapper
                    }
                }
                // The tag can only be set when a wrapper exists; the null failure value goes out
                // untagged.
                if (statusContainer != null) {
                    statusContainer.kind = ProfileRequestType.PROFILE_FAVORITE
                }
                (extra as ProfileFavoriteLoader).result!!
                    .m(statusContainer)
            }

            // A follow reply succeeds only when status equals "success" ignoring case. A null
            // status, any other word or a null body becomes a headers-only SuccessResponse tagged
            // PROFILE_FOLLOW.
            11 -> run {
                var statusContainer = null as ResponseWrapper<Any?>?
                if (Utils.checkResponse(call, "call", response, "response") && response.errorBody() == null) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        val followResponse = responseBody as FollowResponse
                        if (followResponse.status != null) {
                            if (followResponse.status.equals("success", ignoreCase = true)) {
                                val codedResponse = CodedResponse()
                                codedResponse.headers = target as Map<String, Any?>?
                                codedResponse.responseData = response
                                val responseWrapper = ResponseWrapper<Any?>(codedResponse)
                                statusContainer = responseWrapper
                            } else {
                                val status = SuccessResponse()
                                status.headers = target as Map<String, Any?>?
                                val responseWrapper = ResponseWrapper<Any?>(status)
                                statusContainer = responseWrapper
                            }
                        } else {
                            val status = SuccessResponse()
                            status.headers = target as Map<String, Any?>?
                            val responseWrapper = ResponseWrapper<Any?>(status)
                            statusContainer = responseWrapper
                        }
                    } else {
                        val status = SuccessResponse()
                        status.headers = target as Map<String, Any?>?
                        val responseWrapper = ResponseWrapper<Any?>(status)
                        statusContainer = responseWrapper
                    }
                }
                if (statusContainer != null) {
                    statusContainer.kind = ProfileRequestType.PROFILE_FOLLOW
                }
                (extra as ProfileFollowLoader).result!!
                    .m(statusContainer)
            }

            // Same decision as kind 4, delivered to ContentLoader through a safe call, so a null
            // result drops the reply.
            12 -> run {
                var status: ResponseWrapper<Any?>?
                if (Utils.checkResponse(call, "call", response, "response") && response.errorBody() == null) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        val codedResponse = CodedResponse()
                        codedResponse.headers = target as Map<String, Any?>?
                        codedResponse.responseData = response
                        val responseWrapper = ResponseWrapper<Any?>(codedResponse)
                        status = responseWrapper
                    } else {
                        val profileStatusResponse = SuccessResponse()
                        profileStatusResponse.headers = target as Map<String, Any?>?
                        status = ResponseWrapper<Any?>(profileStatusResponse)
                    }
                } else {
                    status = null
                }

                val fetchOutput = (extra as ContentLoader)
                val liveData = fetchOutput.result
                liveData?.m(status)
            }

            // Same decision as kind 12, but the loader's result is force-unwrapped, so a
            // ContentActionLoader without one throws.
            13 -> run {
                var status: ResponseWrapper<Any?>?
                if (Utils.checkResponse(call, "call", response, "response") && response.errorBody() == null) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        val codedResponse = CodedResponse()
                        codedResponse.headers = target as Map<String, Any?>?
                        codedResponse.responseData = response
                        val responseWrapper = ResponseWrapper<Any?>(codedResponse)
                        status = responseWrapper
                    } else {
                        val profileStatusResponse = SuccessResponse()
                        profileStatusResponse.headers = target as Map<String, Any?>?
                        status = ResponseWrapper<Any?>(profileStatusResponse)
                    }
                } else {
                    status = null
                }

                val fetchOutput = (extra as ContentActionLoader)
                val liveData = fetchOutput.result
                liveData!!.m(status)
            }

            // Kinds 14 to 19 behave identically. Retrofit's body() is null for non-2xx responses,
            // so HTTP errors are posted as an ErrorResponse built from the response.
            14 -> run {
                if (response == null) {
                    return
                }
                if (response.body() == null) {
                    (target as h0_2<ResponseWrapper<Any?>>).m(
                        ResponseWrapper<Any?>(ErrorResponse(BaseApiRepository.responseError(response)))
                    )
                    return
                }
                // The parsed body is passed on as is, without the JSON round trip that kind 1
                // applies.
                val contentData = response.body() as ContentData?
                val codedResponse = CodedResponse()
                codedResponse.responseData = contentData
                val responseWrapper = ResponseWrapper<Any?>(codedResponse)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    responseWrapper
                )
            }

            15 -> run {
                if (response == null) {
                    return
                }
                if (response.body() == null) {
                    (target as h0_2<ResponseWrapper<Any?>>).m(
                        ResponseWrapper<Any?>(ErrorResponse(BaseApiRepository.responseError(response)))
                    )
                    return
                }
                val contentData = response.body() as ContentData?
                val codedResponse = CodedResponse()
                codedResponse.responseData = contentData
                val responseWrapper = ResponseWrapper<Any?>(codedResponse)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    responseWrapper
                )
            }

            16 -> run {
                if (response == null) {
                    return
                }
                if (response.body() == null) {
                    (target as h0_2<ResponseWrapper<Any?>>).m(
                        ResponseWrapper<Any?>(ErrorResponse(BaseApiRepository.responseError(response)))
                    )
                    return
                }
                val contentData = response.body() as ContentData?
                val codedResponse = CodedResponse()
                codedResponse.responseData = contentData
                val responseWrapper = ResponseWrapper<Any?>(codedResponse)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    responseWrapper
                )
            }

            17 -> run {
                if (response == null) {
                    return
                }
                if (response.body() == null) {
                    (target as h0_2<ResponseWrapper<Any?>>).m(
                        ResponseWrapper<Any?>(ErrorResponse(BaseApiRepository.responseError(response)))
                    )
                    return
                }
                val contentData = response.body() as ContentData?
                val codedResponse = CodedResponse()
                codedResponse.responseData = contentData
                val responseWrapper = ResponseWrapper<Any?>(codedResponse)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    responseWrapper
                )
            }

            18 -> run {
                if (response == null) {
                    return
                }
                if (response.body() == null) {
                    (target as h0_2<ResponseWrapper<Any?>>).m(
                        ResponseWrapper<Any?>(ErrorResponse(BaseApiRepository.responseError(response)))
                    )
                    return
                }
                val contentData = response.body() as ContentData?
                val codedResponse = CodedResponse()
                codedResponse.responseData = contentData
                val responseWrapper = ResponseWrapper<Any?>(codedResponse)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    responseWrapper
                )
            }

            19 -> run {
                if (response == null) {
                    return
                }
                if (response.body() == null) {
                    (target as h0_2<ResponseWrapper<Any?>>).m(
                        ResponseWrapper<Any?>(ErrorResponse(BaseApiRepository.responseError(response)))
                    )
                    return
                }
                val contentData = response.body() as ContentData?
                val codedResponse = CodedResponse()
                codedResponse.responseData = contentData
                val responseWrapper = ResponseWrapper<Any?>(codedResponse)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    responseWrapper
                )
            }

            // Replies for this kind reach the view model only when its liveData exists; otherwise
            // the reply is dropped without any check.
            20 -> run {
                val fetchOutput = (target as OrgChartViewModel)
                val liveData = fetchOutput.liveData
                if (liveData != null) {
                    val headers = extra as Map<String, Any?>?
                    var status: ResponseWrapper<Any?>? = null
                    // A 2xx reply with a null body leaves status null, so the liveData is set to
                    // null. A non-2xx reply gets a SuccessResponse without headers.
                    if (response.isSuccessful && response.errorBody() == null) {
                        val body = response.body()
                        if (body != null) {
                            val codedResponse = CodedResponse()
                            codedResponse.responseData = body
                            codedResponse.headers = headers
                            status = ResponseWrapper<Any?>(codedResponse)
                        }
                    } else {
                        val error = SuccessResponse()
                        status = ResponseWrapper<Any?>(error)
                    }
                    (liveData as androidx.lifecycle.MutableLiveData<Any?>).value = status
                }
            }

            // Nothing is posted when result is null. A null body posts an ErrorResponse built
            // from the response.
            21 -> run {
                if (response.body() == null) {
                    (target as h0_2<ResponseWrapper<Any?>>).m(
                        ResponseWrapper<Any?>(ErrorResponse(BaseApiRepository.responseError(response)))
                    )
                    return
                }
                // The body is cast to ContentItemWrapper again on each access, so a body of
                // another class throws here rather than posting an error.
                if ((response.body() as ContentItemWrapper).result != null) {
                    val codedResponse = CodedResponse()
                    // Only the inner result is forwarded, without the wrapper object.
                    codedResponse.responseData = (response.body() as ContentItemWrapper).result
                    val responseData = ResponseWrapper<Any?>(codedResponse)
                    (target as h0_2<ResponseWrapper<Any?>>).m(
                        responseData
                    )
                }
            }

            // The loader's items list is replaced with a new empty list before anything else on
            // every reply. Items from an earlier reply never carry into this one, even when this
            // reply fails.
            22 -> run {
                (extra as FeedCommentsLoader).items = ArrayList()
                // On failure an ErrorResponse is passed to m and then null right after, so
                // observers see both values in that order.
                if (response.body() == null || (response.body() as FeedListResponse).result == null) {
                    val error = ErrorResponse(
                        BaseApiRepository.responseError(response)
                    )
                    val responseData = ResponseWrapper<Any?>(error)
                    (target as h0_2<ResponseWrapper<Any?>>).m(
                        responseData
                    )
                    (target as h0_2<ResponseWrapper<Any?>>).m(null)
                    return
                }
                val result = (response.body() as FeedListResponse?)
                // The not-null assertion relies on the check above. When listOfItems is null,
                // control skips this block and reaches the error at the end.
                if (result!!.result.listOfItems != null) {
                    // Stays null when the page has no items.
                    var responseWrapper: ResponseWrapper<Any?>? = null
                    if (result.result.listOfItems != null
                        && result.result.listOfItems.size > 0
                    ) {
                        // Each recent comment's body is passed back through setBody. An exception
                        // on one item is logged and the loop goes on to the next item.
                        for (index in result.result.listOfItems.indices) {
                            try {
                                if (result.result.listOfItems[index].recentComments != null) {
                                    val listOfRecentComments =
                                        result.result.listOfItems[index].recentComments.listOfRecentComments
                                    if (listOfRecentComments != null) {
                                        for (j in listOfRecentComments.indices) {
                                            listOfRecentComments[j].setBody(
                                                listOfRecentComments[j].body
                                            )
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        (extra as FeedCommentsLoader).items.addAll(result.result.listOfItems)
                        // The next-page token is read from the first item's recentComments only,
                        // with 0 used when that item has none. For example, if the first item has
                        // no recentComments, the reply reports 0 even when later items carry
                        // tokens.
                        val codedResponse = CodedResponse()
                        if (result.result.listOfItems != null
                            && result.result.listOfItems[0].recentComments != null
                        ) {
                            codedResponse.statusCode = result.result.listOfItems[0].recentComments.nextPageToken
                        } else {
                            codedResponse.statusCode = 0
                        }
                        // responseData is the loader's items list, which this reply has just
                        // rebuilt, rather than the raw page object.
                        codedResponse.responseData = (extra as FeedCommentsLoader).items
                        responseWrapper = ResponseWrapper<Any?>(codedResponse)
                    }
                    (target as h0_2<ResponseWrapper<Any?>>).m(responseWrapper)
                    return
                }
                // Reached only when the body and its result exist but listOfItems is null. The
                // pair of error then null matches the failure posting above.
                val error = ErrorResponse(
                    BaseApiRepository.responseError(response)
                )
                val responseData = ResponseWrapper<Any?>(error)
                (target as h0_2<ResponseWrapper<Any?>>).m(
                    responseData
                )
                (target as h0_2<ResponseWrapper<Any?>>).m(null)
            }

            // All three conditions must hold: the check passes, there is no error body and the
            // body is non-null. Anything else becomes a headers-only SuccessResponse, so this
            // loader never receives null from this branch.
            23 -> run {
                val status = if (Utils.checkResponse(call, "call", response, "response") && response.errorBody() == null && response.body() != null) {
                    val codedResponse = CodedResponse()
                    codedResponse.headers = target as Map<String, Any?>?
                    codedResponse.responseData = response
                    ResponseWrapper<Any?>(codedResponse)
                } else {
                    val status = SuccessResponse()
                    status.headers = target as Map<String, Any?>?
                    ResponseWrapper<Any?>(status)
                }

                val fetchOutput = (extra as FollowersLoader)
                val liveData = fetchOutput.result
                liveData?.m(status)
            }

            // Same decision as kind 23, delivered to FollowingLoader through a safe call.
            24 -> run {
                val status = if (Utils.checkResponse(call, "call", response, "response") && response.errorBody() == null && response.body() != null) {
                    val codedResponse = CodedResponse()
                    codedResponse.headers = target as Map<String, Any?>?
                    codedResponse.responseData = response
                    ResponseWrapper<Any?>(codedResponse)
                } else {
                    val status = SuccessResponse()
                    status.headers = target as Map<String, Any?>?
                    ResponseWrapper<Any?>(status)
                }

                val fetchOutput = (extra as FollowingLoader)
                val liveData = fetchOutput.result
                liveData?.m(status)
            }

            // Same decision as kind 23, but UnfollowLoader's result is force-unwrapped, so a
            // loader without one throws.
            25 -> run {
                val status = if (Utils.checkResponse(call, "call", response, "response") && response.errorBody() == null && response.body() != null) {
                    val codedResponse = CodedResponse()
                    codedResponse.headers = target as Map<String, Any?>?
                    codedResponse.responseData = response
                    ResponseWrapper<Any?>(codedResponse)
                } else {
                    val status = SuccessResponse()
                    status.headers = target as Map<String, Any?>?
                    ResponseWrapper<Any?>(status)
                }

                val fetchOutput = (extra as UnfollowLoader)
                fetchOutput.result!!
                    .m(status)
            }

            // A reply passes only with the check, no error body, a non-null body and a status
            // other than "error" in any case. A null status counts as passing, because the safe
            // call gives null, null.equals("error", true) is false, and the negation makes it
            // true.
            26 -> run {
                if (Utils.checkResponse(call, "call", response, "response") &&
                    response.errorBody() == null && response.body() != null
                ) {
                    val feedPostResponse = response.body() as WrappedResponse?
                    if (!(feedPostResponse?.status).equals("error", ignoreCase = true)) {
                        val codedResponse = CodedResponse()
                        codedResponse.headers = target as Map<String, Any?>?
                        codedResponse.responseData = response
                        val responseWrapper = ResponseWrapper<Any?>(codedResponse)
                        val fetchOutput: FeedPostLoader = extra as FeedPostLoader
                        fetchOutput.result!!.m(responseWrapper)
                        return
                    }
                }
                // Every other outcome posts a SuccessResponse with the headers. When the body
                // carries a non-empty message, that message is added; for a non-2xx reply the body
                // is null, so no message is set.
                val profileStatusResponse = SuccessResponse()
                profileStatusResponse.headers = target as Map<String, Any?>?
                val eventResponse = response.body() as WrappedResponse?
                if (CommonUtils.isNonEmptyString(eventResponse?.message)) {
                    if (eventResponse != null) {
                        profileStatusResponse.message = eventResponse.message
                    }
                }
                val responseWrapper = ResponseWrapper<Any?>(profileStatusResponse)
                val fetchOutput = (extra as FeedPostLoader)
                fetchOutput.result!!.m(responseWrapper)
            }

            // On success the wrapper goes out through a safe call. On any other outcome an
            // ErrorResponse built from the response is posted, but only when result exists.
            27 -> run {
                if (Utils.checkResponse(call, "call", response, "response") &&
                    response.errorBody() == null && response.body() != null
                ) {
                    val codedResponse = CodedResponse()
                    codedResponse.headers = target as Map<String, Any?>?
                    codedResponse.responseData = response
                    val responseWrapper = ResponseWrapper<Any?>(codedResponse)
                    val fetchOutput = (extra as FeedReactionLoader)
                    fetchOutput.result?.m(responseWrapper)
                } else {
                    val fetchOutput = (extra as FeedReactionLoader)
                    val liveData = fetchOutput.result
                    if (liveData != null) {
                        val error = BaseApiRepository.responseError(response)
                        val errorResponse = ErrorResponse(error)
                        liveData.m(ResponseWrapper<Any?>(errorResponse))
                    }
                }
            }

            // This mirrors kind 0, but the response is stored in ErrorLogger.loginResponse and errors go
            // through BaseApiRepository.
            28 -> run {
                if (!Utils.checkResponse(call, "call", response, "response")) {
                    BaseApiRepository.emitRawError(
                        extra as ObservableEmitter<Any>, response.raw().toString(),
                    )
                    return
                }
                // Unlike kind 0, a null body returns with nothing emitted. A non-error reply whose
                // result, access token or ks is missing also falls through without emitting
                // anything.
                val me = response.body() as KalturaSession? ?: return
                val emitter = extra as ObservableEmitter<Any>
                val status = me.status
                if (status.equals("error", ignoreCase = true)) {
                    val errorMessage = me.message ?: "Genric"
                    BaseApiRepository.emitErrorMessage(emitter, errorMessage)
                } else {
                    val result = me.result
                    if (result != null) {
                        val accessToken = result.accessToken
                        if (accessToken != null && accessToken.ks != null) {
                            ErrorLogger.loginResponse = me
                            emitter.onNext(me)
                        }
                    }
                }
            }

            else -> run {
                // A 2xx reply hands the future and the body, which may be null, to a_2.q. Any
                // other status fails the future through FutureHelper.fail with an e0_2 built from
                // the response.
                if (response.isSuccessful) {
                    val future = target as CompletableFuture<*>
                    com.google.android.material.timepicker.a_2.q(future, response.body())
                } else {
                    FutureHelper.fail(target as CompletableFuture<*>, e0_2(response))
                }
            }
        }
    }
}
