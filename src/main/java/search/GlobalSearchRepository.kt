package search

import app.base.BaseRestActivity

/** The global search's repository: the injected rest services and the response mapping. */
open class GlobalSearchRepository : BaseRestActivity()
