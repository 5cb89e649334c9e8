package kb

import io.reactivex.subjects.PublishSubject

/** Likes and unlikes of files, for the screens that show the file. */
class FileLikeBus {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: FileLikeBus? = null

        @JvmStatic
        fun getInstance(): FileLikeBus = instance ?: synchronized(FileLikeBus::class.java) {
            instance ?: FileLikeBus().also { instance = it }
        }
    }
}
