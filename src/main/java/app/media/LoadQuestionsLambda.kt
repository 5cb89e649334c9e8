/*
 * Collects the validation flow for the view model's content id, ignoring each value.
 */
package app.media

import app.album.ContentDetailViewModel

/** Requests the content validation. */
internal suspend fun loadQuestions(vm: ContentDetailViewModel) {
    val pageRepo = vm.repository
    pageRepo.getContentValidate(vm.contentId)
        .collect { }
}
