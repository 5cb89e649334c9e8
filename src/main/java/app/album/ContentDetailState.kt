package app.album

/** Kept by [ContentDetailViewModel.detailState]; the screens read nothing from it. */
class ContentDetailState
