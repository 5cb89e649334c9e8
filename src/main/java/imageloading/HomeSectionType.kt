package imageloading

/** The four batches the home page's tiles are loaded and shown in, in this order. */
enum class HomeSectionType {
    FIRST,
    SECOND,
    THIRD,
    FOURTH
}
