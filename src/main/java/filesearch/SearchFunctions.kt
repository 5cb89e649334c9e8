package filesearch

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import filelisting.FileListingViewModel

/** Each query of a storage's search becomes the LiveData of its result. */
open class StorageSearchFunction(private val viewModel: FileListingViewModel, private val size: Int = 16) :
    Function<Any?, LiveData<*>> {
    override fun apply(query: Any?): LiveData<*> = viewModel.load(query, size)
}

class BoxSearchFunction(viewModel: FileListingViewModel) : StorageSearchFunction(viewModel)
class CrmSearchFunction(viewModel: FileListingViewModel) : StorageSearchFunction(viewModel)
