package sitecontent

/**
 * The keys of the site content filters, in the order they are offered: the filter tabs of each
 * content type, and the options of the Published, Event date and Page type filters.
 */
object FilterOptions {
    @JvmField
    val publishedOptions = listOf("Anytime", "Past 24 hours", "Past week", "Past month", "Past year")

    @JvmField
    val eventDateOptions = listOf("Future", "Past")

    @JvmField
    val pageTypes = listOf("All types", "News", "Knowledge")

    @JvmField
    val pageFilterTypes = listOf("Page type", "Published", "Pages", "Page category", "Albums", "Author", "Events")

    @JvmField
    val albumFilterTypes = listOf("Published", "Pages", "Albums", "Author", "Events")

    @JvmField
    val eventFilterTypes = listOf("Event date", "Published", "Pages", "Albums", "Author", "Events")
}
