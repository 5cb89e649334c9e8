package com.oblalin.aurora.commons.callback

/**
 * Receives the option picked in an attachment dialog (camera, video, photos, files...) and the
 * outcome of the permission request that the option needs.
 */
interface IAttachmentDialogCallback {
    fun onClickOfAttachmentOptionItem(option: Int)

    fun afterPermissionGrantedStartIntent(requestCode: Int)

    fun afterPermissionDenied(requestCode: Int)
}
