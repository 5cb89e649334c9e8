package analytics

/** The screens named in the in-app rating and screen analytics. */
enum class AnalyticsScreen {
    Search
}
