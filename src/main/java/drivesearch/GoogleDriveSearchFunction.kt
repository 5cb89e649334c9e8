/*
 * Adds no behaviour; its view model goes straight to StorageSearchFunction.
 */
package drivesearch

import filelisting.FileListingViewModel
import filesearch.StorageSearchFunction

class GoogleDriveSearchFunction(viewModel: FileListingViewModel) : StorageSearchFunction(viewModel)
