package app.bootstrap

/**
 * The home tiles the app can draw: the tile types and variants of the component filters it asks
 * the server for (AppUtils.buildComponentFilters).
 */
object TileConfig {

    @JvmStatic
    fun enabledTileTypes(): Set<String> =
        setOf("people", "media", "links", "site_categories", "sites", "content", "site_about", "page_categories")

    @JvmStatic
    fun supportedVariants(): Set<String> =
        setOf("new_hires", "celebrations", "custom", "video", "image", "default", "from_category",
            "standard", "site_members", "site_followers", "site_managers")
}
