/*
 * Declares nothing beyond StorageSearchFunction, passing the view model through unchanged.
 */
package dropboxsearch

import filelisting.FileListingViewModel
import filesearch.StorageSearchFunction

class DropboxSearchFunction(viewModel: FileListingViewModel) : StorageSearchFunction(viewModel)
