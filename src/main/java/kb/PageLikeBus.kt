package kb

import io.reactivex.subjects.PublishSubject

/** Likes and unlikes of pages, for the screens that show the page. */
class PageLikeBus {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: PageLikeBus? = null

        @JvmStatic
        fun getInstance(): PageLikeBus = instance ?: synchronized(PageLikeBus::class.java) {
            instance ?: PageLikeBus().also { instance = it }
        }
    }
}
