package albumdata

import com.oblalin.aurora.sfcore.model.ContentDetailsModel

/** A content detail answer, with the id of the item to open in it once shown. */
class ContentDetailsWithId : ContentDetailsModel() {
    var idToOpen: String? = null
}
