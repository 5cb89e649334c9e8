/*
 * Holds the observable state that FileLanguagesCollector writes: the language list, the
 * save-completed flag and the loading flag, plus a status field that the collector does not touch.
 */
package languages

import androidx.lifecycle.h0_2
import ui.error.BaseViewModel
import com.oblalin.aurora.zeus.model.ContentDetails.File.VideoFileLanguages
import app.files.FileRepository

class FileViewModel   constructor( val repository: FileRepository) : BaseViewModel(null) {
  val  languages = h0_2<List<VideoFileLanguages>>()
    val downloadCompleted = h0_2<Boolean>()
    /** True while a languages or file-data request runs. */
    val loading = h0_2<Boolean>()
    val status = h0_2<Any>()
}
