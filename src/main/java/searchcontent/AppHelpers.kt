package searchcontent

import com.oblalin.aurora.commons.model.SearchContent

/** The content tab's share of a type-2 global search: the term, the content found and the next page's offset (0 for none). */
class AppHelpers {
    var term: String = ""
    val items = ArrayList<SearchContent>()
    var nextOffset: Int = 0
}
