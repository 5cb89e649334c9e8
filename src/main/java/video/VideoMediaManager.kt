package video

import com.oblalin.aurora.sfcore.uploadvideo.listner.UploadMediaState
import java.lang.ref.WeakReference

/**
 * The screen that is told how its video uploads go, and the folder they are filed under. Held
 * weakly, so a closed screen is not kept.
 */
object VideoMediaManager {
    private var screen: WeakReference<UploadMediaState>? = null
    var folder: String = ""

    val uploadState: UploadMediaState?
        get() = screen?.get()

    fun attach(state: UploadMediaState, folder: String) {
        screen = WeakReference(state)
        this.folder = folder
    }
}
