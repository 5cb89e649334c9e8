package com.oblalin.aurora.sfcore.utils

import android.os.Bundle

/** The callbacks through which the common dialogs report back to their screen. */
class DialogUtil {

    /** The attachment and confirmation choices of the composer dialogs. */
    interface CallBackDialogUtil {
        fun selectFromPhotos()
        fun selectPhotosVideo()
        fun startCameraIntent()
        fun startCameraVideoIntent()
        fun attachFiles()
        fun ok(message: String?)
        fun canceled(message: String?)
        fun postFromDialogCallback()
    }

    /** Told when a text reaches the most mentions it may hold. */
    interface MentionLimitCallback {
        fun mentionLimitReached(position: Int)
    }

    /** Opens the question screens after a question is posted. */
    interface QuestionSuccessCallback {
        fun openQuestionDetailScreen(args: Bundle?)
        fun openQuestionListScreen()
    }
}
