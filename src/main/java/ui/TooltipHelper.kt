/*
 * Passes every argument unchanged to AlbumAddOptions.show and returns its result, so callers need
 * no reference to that class.
 */
package ui

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import album2.AlbumAddOptions
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.skydoves.balloon.ArrowOrientation

/** The type-2 album's add-media popup, anchored to [anchor] over [target]. */
object TooltipHelper {
    /**
     * The role flags and fileUploadAllowed are only forwarded here, and AlbumAddOptions decides
     * what they allow.
     */
    fun show(
        context: Context,
        owner: LifecycleOwner,
        anchor: View,
        target: View,
        videoEnabled: Boolean,
        callback: IAttachmentDialogCallback,
        isSystemAdmin: Boolean,
        isAppManager: Boolean,
        fileUploadAllowed: String?,
        orientation: ArrowOrientation
    ) = AlbumAddOptions.show(
        context, owner, anchor, target, videoEnabled, callback, isSystemAdmin, isAppManager, fileUploadAllowed, orientation
    )
}
