/*
 * Creates three shared repositories on first use. Each getter is synchronized on the object, so
 * concurrent first calls build a single instance. The people loader is kept in PeopleListLoader's
 * own static field, so an instance set there by other code is returned as is.
 */
package provider

import people2.PeopleListLoader
import valuerepository.CampaignDetailRepository
import valuerepository.ConnectAppRepository

/** The shared type-2 repositories for people, account connection and campaign detail, made on first use. */
object RepositoryProvider {
    private var primary: ConnectAppRepository? = null
    private var detail: CampaignDetailRepository? = null

    @JvmStatic
    @Synchronized
    fun peopleRepository(): PeopleListLoader? {
        // Checks the loader's field, not a field of this object.
        if (PeopleListLoader.instance == null) {
            PeopleListLoader.instance = PeopleListLoader()
        }
        return PeopleListLoader.instance
    }

    @JvmStatic
    @Synchronized
    fun primaryRepository(): ConnectAppRepository? {
        if (primary == null) primary = ConnectAppRepository()
        return primary
    }

    @JvmStatic
    @Synchronized
    fun detailRepository(): CampaignDetailRepository? {
        if (detail == null) detail = CampaignDetailRepository()
        return detail
    }
}
