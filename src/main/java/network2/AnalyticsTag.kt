package network2

/**
 * The app's module object of kind [kind], handed to the network components and their
 * Retrofit/OkHttp factories.
 */
class AnalyticsTag @JvmOverloads constructor(val kind: Int, val variant: Int = 0)
