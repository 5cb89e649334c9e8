package app.sitesearch

/** A page of sites as the site searches answer it (featured, mine, popular). */
typealias SiteSearch = com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.site.SiteSearchResult
