package app.analytics

/**
 * The favourite state last reported for each file and person, kept for the whole process so
 * screens opened later agree with a change made elsewhere.
 */
class FavoriteStore private constructor() {
    private val files = HashMap<String, Boolean>()
    private val people = HashMap<String, Boolean>()

    @Synchronized
    fun updateFileFavorite(id: String?, isFavorited: Boolean) {
        if (id != null) files[id] = isFavorited
    }

    @Synchronized
    fun updatePeopleFavorite(id: String?, isFavorited: Boolean) {
        if (id != null) people[id] = isFavorited
    }

    companion object {
        private val instance = FavoriteStore()

        @JvmStatic
        fun getInstance(): FavoriteStore = instance
    }
}
