package app.siteflow

/** Where a site's membership button is shown; a site listing row uses the list-row style. */
enum class SiteListOrigin {
    SITE_LISTING
}
