package core

/** Asks the host screen to show or hide its search bar and back button (posted on the app's bus). */
class SearchBarState {
    var searchVisible = false
    var backVisible = false
}
