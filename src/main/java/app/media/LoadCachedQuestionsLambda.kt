package app.media

import app.album.ContentDetailViewModel

/** Requests the cached content validation items. */
internal suspend fun loadCachedQuestions(vm: ContentDetailViewModel) {
    val pageRepo = vm.repository
    // The flow is collected only to make it run; its values are discarded.
    pageRepo.getContentValidationItems(vm.contentId)
        .collect { }
}
