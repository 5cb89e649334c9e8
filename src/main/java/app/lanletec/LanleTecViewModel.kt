/*
 * Keeps the LiveData fields a media screen observes and fills them from repository requests.
 * loadAlbums asks for a Kaltura token and publishes a LoginResponse or null into
 * kalturaTokenState. fetchKalturaVideoStatus publishes the status response, or a
 * KalturaStatusResponse on failure, into videoStatusState. When the status is 2 it also sends an
 * update request. updateLikeState turns one likeStates entry into icon, label and count values.
 * The likeItems, contentDetails, totalLikes and likeEvents members are written from outside by
 * LikeToggleCallback, which indexes likeItems and contentDetails by the same position.
 */
package app.lanletec

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.v0_2
import app.albummodel.AlbumItem
import app.albummodel.LikedState
import app.albumrepository.LanleTecRepository
import app.kaltura.KalturaStatusResponse
import app.videodetail.FunctionConsumer
import logging.Logger
import app.kaltura.login.LoginResponse
import ui.error.BaseViewModel
import com.google.gson.JsonObject as o_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailItem
import org.json.JSONObject
import java.util.ArrayList

class LanleTecViewModel(
    private val lanleTecReprository: LanleTecRepository,
    scheduler: retrofit2.a_2
) : BaseViewModel(lanleTecReprository) {
    /**
     * Every request below subscribes on io() and observes on ui() of this provider, which is why
     * the handlers can assign LiveData values directly.
     */
    private val schedulerProvider: BaseSchedulerProvider = scheduler
    /**
     * The streams are typed Any? so they can carry different types. For example, videoStatusState
     * gets either the service response or a KalturaStatusResponse.
     */
    val mediaItems = MutableLiveData<Any?>()
    val errorMessage = MutableLiveData<Any?>()
    val likeEvents = MutableLiveData<Any?>()
    val dataState = MutableLiveData<Any?>()
    val kalturaTokenState = MutableLiveData<Any?>()
    val videoStatusState = MutableLiveData<Any?>()
    /**
     * Set to true only while the token request is in flight. Both the success handler and the
     * error handler reset it.
     */
    var loading = false
    var canLoadMore = false
    var isEnabled = false
    var isSelected = false
    var currentUrl: String? = null
    var pageIndex = 0
    var totalLikes = 0
    /**
     * Read only through updateLikeState, whose index must lie within this list.
     */
    val likeStates = ArrayList<LikedState>()
    /**
     * Nullable; LikeToggleCallback skips its detail steps when this is null.
     */
    var contentDetails : List<ContentDetailItem>? = null
    var likeItems : List<AlbumItem> = ArrayList()

    val likedIcon = MutableLiveData<Any?>()
    val likedLabel = MutableLiveData<Any?>()
    val likeCountState = MutableLiveData<Any?>()

    /** Asks again for the Kaltura session that video playback needs. */
    fun retry() = loadAlbums()

    /** Publishes the media list again, so the viewer rebuilds its pages; posted, as the retry shows its loader after asking. */
    fun reload() {
        mediaItems.postValue(mediaItems.value)
    }

    fun loadAlbums() {
        // Set before subscribing, so it stays true for the whole request.
        loading = true
        addToDisposable(
            lanleTecReprository.getKalturaToken()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    Logger.log("videoLog","native_video kaltura token api response received")
                    // Only a LoginResponse is published. Any other type leaves kalturaTokenState
                    // unchanged but still clears loading.
                    when (it) {
                        is LoginResponse -> {
                            kalturaTokenState.value = it
                        }
                    }
                    loading = false
                }, {
                    Logger.log("videoLog","native_video kaltura token api exception ${it.message}")
                    // Null lets observers tell a failed token request apart from a delivered
                    // LoginResponse.
                    kalturaTokenState.value = null
                    loading = false
                }))
    }

    fun fetchKalturaVideoStatus(mapData : o_2) {
        addToDisposable(
            lanleTecReprository.restInterface.kalturaVideoStatus(mapData)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // A response with a status counts as success. One with no status falls to the
                    // else branch, which builds an error result.
                    if (it != null && it.status != null){
                        videoStatusState.value = it
                        Logger.log("videoLog","native_video status api request data= $mapData responsedata ${it}")
                        // Status 2 adds a second request. For example, a response with id e1 and
                        // status 2 sends a JSON body with "entryId" set to e1 and "status" set to
                        // 2.
                        if (it.status == 2) {
                            val body: MutableMap<String, Any?> = mutableMapOf()
                            body["entryId"] = it.id
                            body["status"] = it.status
                            Logger.log("videoLog","native_video video  update video status api request $body")

                            // The nested result only reaches the two FunctionConsumer handlers. No
                            // LiveData is updated from it.
                            addToDisposable(
                                lanleTecReprository.restInterface.updateVideoStatus(JSONObject(body).toString())
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.ui())
                                    .subscribe(FunctionConsumer(0, v0_2.VIDEO_STATUS_RESPONSE_LOGGER), FunctionConsumer(1, v0_2.VIDEO_STATUS_ERROR_LOGGER)))
                        }
                    } else {
                        // Observers always get a code and a message here. They come from the
                        // response when it has a code, and are "unknown" for both when the
                        // response is null or has no code.
                        var kalturaStatusResponse = KalturaStatusResponse()
                        if (it != null && it.code != null) {
                            kalturaStatusResponse.code = it.code
                            kalturaStatusResponse.message = it.message
                            videoStatusState.value = kalturaStatusResponse
                        } else {
                            kalturaStatusResponse.code = "unknown"
                            kalturaStatusResponse.message = "unknown"
                            videoStatusState.value = kalturaStatusResponse
                        }
                    }
                },{
                    Logger.log("videoLog","native_video status api request data= $mapData exception ${it.message}")
                    val kalturaStatusResponse = KalturaStatusResponse()
                    // A network or parsing failure is reported with code "0" and the exception's
                    // message. This keeps the same result type as the branch above.
                    kalturaStatusResponse.code = "0"
                    kalturaStatusResponse.message = it.message
                    videoStatusState.value = kalturaStatusResponse
                }))
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside likeStates. isLike picks both the
     * icon and the label, and the count is copied unchanged.
     */
    fun updateLikeState(index: Int) {
        if (likeStates[index].isLike) {
            likedIcon.value = R.drawable.content_liked
            likedLabel.value = "likedAdded"
        } else {
            likedIcon.value = R.drawable.content_like
            likedLabel.value = "likedempty"
        }
        likeCountState.value = likeStates[index].likeCount
    }
}
