package filedownload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import download.FileDownloadRepository
import java.io.File

/** A file downloaded with a download token. */
class FileDownloadViewModel(val repository: FileDownloadRepository) : ViewModel() {
    /** The downloaded file, or null when the download failed. */
    val downloadedFile = MutableLiveData<File?>()
}
