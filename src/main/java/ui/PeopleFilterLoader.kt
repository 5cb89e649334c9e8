package ui

import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import filters.FilterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Entries are appended to fragment.filterItems and are never cleared here, so each call adds
 * another set.
 */
class PeopleFilterLoader(val fragment: PeopleTabFragment) {

    /**
     * Build FilterModel entries from DB custom attributes and refresh filter adapter.
     */
    suspend fun load() {
        val customAttributes = withContext(Dispatchers.IO) {
            CustomAttributeLoader()
                .fetchTabData()
        }
        val customFilters = withContext(Dispatchers.IO) {
            CustomAttributeLoader()
                .fetchTabData()
        }
        // When the second read is null, filterItems and the adapter are left untouched.
        if (customFilters != null) {
            for (i in customAttributes!!.indices) {
                // Rows without a field name are skipped. The field name is passed twice, as key
                // and as the later name argument, with the field's label (singular) last.
                if (customFilters[i].fieldName != null) {
                    val filterModel =
                        FilterModel(
                            customFilters[i].fieldName, false, "getFieldValues",
                            "peopledataserver", "", "", customFilters[i].fieldName,
                            customFilters[i].singular ?: ""
                        )
                    fragment.filterItems.add(filterModel)
                }
            }
            // Runs once after all rows are appended, back on the caller's context once withContext
            // has returned.
            fragment.peopleFilterHorizontalAdapter.notifyDataSetChanged()
        }
    }

}
