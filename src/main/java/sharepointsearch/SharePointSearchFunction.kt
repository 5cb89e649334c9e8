package sharepointsearch

import filelisting.FileListingViewModel
import filesearch.StorageSearchFunction

/** The SharePoint search, [size] results a page. */
class SharePointSearchFunction(viewModel: FileListingViewModel, size: Int) : StorageSearchFunction(viewModel, size)
