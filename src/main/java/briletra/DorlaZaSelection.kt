package briletra

import app.image.SequentialLiveData
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem

/** A company values screen's chosen values by id, which the value rows show as selected. */
interface DorlaZaSelection {
    val selectedDorlaZa: SequentialLiveData<LinkedHashMap<Any?, CompanyValueItem?>>

    /** The same chosen values, as the value rows' tap handler reads and writes them. */
    @Suppress("UNCHECKED_CAST")
    val selectedValues: SequentialLiveData<Any?> get() = selectedDorlaZa as SequentialLiveData<Any?>
}
