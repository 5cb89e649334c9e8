/*
 * Subclasses the storage search, adding nothing to it.
 */
package onedrivesearch

import filelisting.FileListingViewModel
import filesearch.StorageSearchFunction

class OneDriveSearchFunction(viewModel: FileListingViewModel) : StorageSearchFunction(viewModel)
