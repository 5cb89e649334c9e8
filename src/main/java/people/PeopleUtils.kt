package people

import analytics2.AnalyticsLogger

object PeopleUtils {

    /** Records a follow or unfollow of the person. */
    @JvmStatic
    fun trackFollowPeople(peopleId: String, follow: Boolean) {
        AnalyticsLogger.logFollowPeople(peopleId, follow)
    }
}
