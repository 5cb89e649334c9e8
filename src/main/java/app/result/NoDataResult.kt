package app.result

import results.EmptyResult

/** No cached rows for a home section: shown as an empty result. */
class NoDataResult : EmptyResult()
