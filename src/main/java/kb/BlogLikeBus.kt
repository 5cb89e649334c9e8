package kb

import io.reactivex.subjects.PublishSubject

/** Likes and unlikes of blogs, for the screens that show the blog. */
class BlogLikeBus {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: BlogLikeBus? = null

        @JvmStatic
        fun getInstance(): BlogLikeBus = instance ?: synchronized(BlogLikeBus::class.java) {
            instance ?: BlogLikeBus().also { instance = it }
        }
    }
}
