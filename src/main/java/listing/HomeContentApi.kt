package listing

import com.oblalin.aurora.commons.model.Files
import com.oblalin.aurora.zeus.global_search_files.FileListingBaseFragment
import com.oblalin.aurora.zeus.global_search_files.ProviderFilesListingFragment
import com.oblalin.aurora.zeus.global_search_files.SharePointFilesListingFragment

/**
 * Answers of a storage's file search for its listing tab [fragment]: [kind] 0 the files found
 * (the list is replaced), 1 whether another page is left (paging goes on or stops).
 */
class HomeContentApi(private val fragment: FileListingBaseFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val files = value as List<Files>?
                if (fragment is SharePointFilesListingFragment) fragment.items = files?.toMutableList()
                fragment.showFiles(files)
            }
            else -> {
                val more = value as Boolean? == true
                when (fragment) {
                    is SharePointFilesListingFragment -> fragment.scrollEnabled = more
                    is ProviderFilesListingFragment -> fragment.scrollEnabled = more
                }
            }
        }
    }
}
