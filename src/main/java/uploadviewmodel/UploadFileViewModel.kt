package uploadviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import repositoryimpl.ReplyRepositoryImpl

/** Files attached to a reply: each put in [trigger] is uploaded; [progress] tells when one starts. */
class UploadFileViewModel : ViewModel() {

    @JvmField
    val repository = ReplyRepositoryImpl()

    val trigger = h0_2<AttachedFileItem>()

    val progress = h0_2<AttachedFileItem>()

    /** Pictures of a profile to upload (see uploads.UploadDataFunction). */
    val uploadInput = h0_2<uploads.ProfileImageUpload>()

    fun upload(item: AttachedFileItem) {
        trigger.m(item)
    }
}
