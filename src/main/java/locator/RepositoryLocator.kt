/*
 * Creates one shared instance of each of three repositories on first request and returns that same
 * instance after that. Each getter is @Synchronized, so first calls made at the same time build
 * only one instance here.
 */
package locator

import app.profile.PeopleProfileLoader
import valuerepository.CampaignListRepository
import valuerepository.LinkedinTokenRepository

/** The shared type-2 repositories for profiles, the LinkedIn token and the campaign list, made on first use. */
object RepositoryLocator {
    private var secondary: LinkedinTokenRepository? = null
    private var extra: CampaignListRepository? = null

    @JvmStatic
    @Synchronized
    fun profileRepository(): PeopleProfileLoader? {
        // The profile loader's instance is kept on PeopleProfileLoader itself, so an instance that
        // is already set there is reused, not replaced.
        if (PeopleProfileLoader.instance == null) {
            PeopleProfileLoader.instance = PeopleProfileLoader()
        }
        return PeopleProfileLoader.instance
    }

    @JvmStatic
    @Synchronized
    fun secondaryRepository(): LinkedinTokenRepository? {
        if (secondary == null) secondary = LinkedinTokenRepository()
        return secondary
    }

    @JvmStatic
    @Synchronized
    fun extraRepository(): CampaignListRepository? {
        if (extra == null) extra = CampaignListRepository()
        return extra
    }
}
