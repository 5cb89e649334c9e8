package listitems

import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopData

/** A tapped row of the question search: the hit its row shows. */
typealias PeopleListItem = TopData
