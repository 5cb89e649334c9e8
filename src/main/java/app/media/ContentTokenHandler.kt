/*
 * Finishes the inline-video path started in ContentResultHandler: index 0 receives the session
 * load's result and index 1 its error. Both end by setting album visibility, binding the content
 * detail and posting it to pendingContentDetailResult.
 */
package app.media

import app.album.ContentDetailViewModel

import android.content.Context
import logging.Logger
import app.video.ContentResult
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult
import com.oblalin.aurora.sfcore.model.ContentDetailsModel

class ContentTokenHandler(
    val viewModel: ContentDetailViewModel,
    val contentDetail: EventLocationResult,
    val context: Context,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when {
            index == 0 -> {
                // Only a ContentResult triggers the rewrite and binding; any other response binds
                // nothing here.
                val response = p1 as ContentDetailsModel?
                if (response is ContentResult) {
                    Logger.info("videoLog", "native_video content token api response= $response")
                    val contentTokenResult = response.result!!
                    val playerUrl = contentTokenResult.playerUrl!!
                    viewModel.videoUrl = playerUrl
                    val accessToken = response.result.accessToken
                    // prepareInlineVideos rebuilds the body from the token's ks and the partner
                    // id, and the result replaces contentDetail.body. viewModel.htmlBody keeps the
                    // body stored earlier.
                    contentDetail.body = ContentDetailViewModel.prepareInlineVideos(
                        viewModel,
                        accessToken?.ks,
                        response.result.partnerId
                    ).html()
                    viewModel.setAlbumVisibility(true)
                    viewModel.bindContentDetail(contentDetail, context)
                    viewModel.pendingContentDetailResult.setValue(contentDetail)
                }
            }
            else -> {
                // On error the detail is bound with its original body.
                val throwable = p1 as Throwable
                viewModel.setAlbumVisibility(true)
                Logger.info("videoLog", "native_video content token api exception= "
                        + throwable.message)
                viewModel.bindContentDetail(contentDetail, context)
                viewModel.pendingContentDetailResult.setValue(contentDetail)
            }
        }
    }
}
