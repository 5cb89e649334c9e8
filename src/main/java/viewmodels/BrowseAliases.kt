package viewmodels

// The show-all screens of type 2 name the browsing view models so.
typealias ApiResponder = browse.ApiResponder
typealias ApiHandler = browse.ApiHandler
typealias ApiRequestHolder = browse.SiteViewModel
