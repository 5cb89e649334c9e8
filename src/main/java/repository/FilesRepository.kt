package repository

/** The type-1 favourite files repository, as the favourite files view model names it. */
typealias FilesRepository = app.files.FilesRepository
