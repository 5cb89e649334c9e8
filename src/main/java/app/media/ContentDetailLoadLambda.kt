/*
 * Collects the repository's content detail into the view model, then its images.
 */
package app.media

import app.album.ContentDetailViewModel

/** Loads the content detail, then the content images. */
internal suspend fun loadContentDetail(
    vm: ContentDetailViewModel,
    sfId: String,
) {
    val pageRepo = vm.repository
    pageRepo.getContentDetails(sfId)
        .collect { result ->
            vm.contentDetail.value = result
        }

    // Runs only after the detail flow has completed.
    pageRepo.getContentImages(sfId)
        .collect {
            vm.contentImages.value = it
        }
}
