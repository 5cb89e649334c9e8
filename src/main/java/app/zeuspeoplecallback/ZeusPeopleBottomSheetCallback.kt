package app.zeuspeoplecallback

/** A type-2 screen hosting a people bottom sheet: the sheet's list adapter keeps it as its host. */
interface ZeusPeopleBottomSheetCallback
