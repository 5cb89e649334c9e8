package app.sfpeoplecallback

/** A type-1 screen hosting a people bottom sheet: the sheet's list adapter keeps it as its host. */
interface PeopleBottomSheetCallback
