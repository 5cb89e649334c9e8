package app.sites

import app.sitesearch.SiteSearch
import app.teltavan.SiteResult

/** The four sections of the sites home, each set when its request answered: featured, mine, popular and the categories. */
class SiteSearchResultHolder {
    var featured: SiteSearch? = null
        private set
    var mine: SiteSearch? = null
        private set
    var popular: SiteSearch? = null
        private set
    var categories: SiteResult? = null
        private set

    fun setFeaturedSites(sites: SiteSearch?) { featured = sites }

    fun setMySites(sites: SiteSearch?) { mine = sites }

    fun setPopularSites(sites: SiteSearch?) { popular = sites }

    fun setSiteCategories(result: SiteResult?) { categories = result }
}
