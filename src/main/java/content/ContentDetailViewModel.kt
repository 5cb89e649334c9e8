package content

/** The type-1 content detail view model, under the name the sentiment result collector uses. */
typealias ContentDetailViewModel = app.media.ContentDetailViewModel
