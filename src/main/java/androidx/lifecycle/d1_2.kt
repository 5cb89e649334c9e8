package androidx.lifecycle

/** The view model type as the shrunk code names it: the owners of the site-follow and page handlers. */
typealias d1_2 = ViewModel
