package mustread

/** The must-read message, as the type-1 event screen names it. */
typealias MustReadDescription = MustReadContent
