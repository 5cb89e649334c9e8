/*
 * Downloads an inline image only when it has a thumbnail URL and a content document id.
 */
package app.media

import app.album.ContentDetailViewModel

import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage

import java.io.IOException

internal suspend fun saveContentDocument(
    inlineData: InlineImage,
    vm: ContentDetailViewModel,
) {
    try {
        if (inlineData.imgTHUMB720BY480URL != null) {
            inlineData.contentDocumentId?.let {
                vm.downloadImage(inlineData)
            }
        }
    } catch (e: IOException) {
        // An IOException is only printed, so the caller carries on.
        e.printStackTrace()
    }
}
