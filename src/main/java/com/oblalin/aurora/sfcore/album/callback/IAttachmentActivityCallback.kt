package com.oblalin.aurora.sfcore.album.callback

/** What an attachment screen tells its host when the attaching ends without a result. */
interface IAttachmentActivityCallback {
    /** The user backed out of the attaching. */
    fun handleCancelAction()

    /** A pick came back while offline and was dropped. */
    fun handleNotNetworkError()

    /** The attaching failed; [code] says how. */
    fun handleErrorAction(code: Int)
}
