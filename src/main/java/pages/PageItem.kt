package pages

/** A page of a site's category, as the site's page list shows it. */
class PageItem {
    var id: String? = null
    var title: String? = null
    var summary: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var siteId: String? = null
}
