package app.media

/** The type-2 content detail view model, under the name the content actions of this package use. */
typealias ContentDetailPresenter = app.album.ContentDetailViewModel
