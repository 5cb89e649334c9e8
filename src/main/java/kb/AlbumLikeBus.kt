package kb

import io.reactivex.subjects.PublishSubject

/** Likes and unlikes of albums, for the screens that show the album. */
class AlbumLikeBus {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: AlbumLikeBus? = null

        @JvmStatic
        fun getInstance(): AlbumLikeBus = instance ?: synchronized(AlbumLikeBus::class.java) {
            instance ?: AlbumLikeBus().also { instance = it }
        }
    }
}
