package app.listing

/** The listing half of the home answer, as the zip of listing and carousel receives it. */
typealias ListingData = content.ContentResult2
