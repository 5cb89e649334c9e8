package contenttype

import searchstate.ContentSearchState

/** The server's answer to a content-type look-up: a status ("error" on failure) and the type. */
class ContentTypeResponse {
    var status: String? = null
    var result: ContentSearchState.Result? = null
}
