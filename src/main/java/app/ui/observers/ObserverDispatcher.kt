package app.ui.observers

import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.show_all.fragment.SiteFragment
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment
import com.oblalin.aurora.sfcore.videosearch.view.GlobalSearchVideoFragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SurveyCompleteFragment
import com.oblalin.aurora.survey.ui.SurveyListingFragment
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import com.oblalin.aurora.zeus.album.view.AlbumAttachmentActivity
import com.oblalin.aurora.zeus.base.AttachmentBaseActivity
import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment

/**
 * Observer that passes each emitted value, null included, to callback unchanged; caseIndex only
 * chooses which screen field is read first.
 */
class ObserverDispatcher(
    private val caseIndex: Int,
    private val callback: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Reads the owning screen's static field before forwarding the value.
        when (caseIndex) {
            0 -> SiteFragment.DEFAULT_CODE
            1 -> TeltaVanFragment.DEFAULT_CODE
            2 -> GlobalSearchVideoFragment.DEFAULT_CODE
            // Indices 3 and 4 read no field and only forward the value.
            3 -> Unit
            4 -> Unit
            5 -> PulseSurveyActivity.DEFAULT_FLAG
            6 -> PulseSurveyActivity.DEFAULT_FLAG
            7 -> SurveyCompleteFragment.DEFAULT_CODE
            8 -> SurveyListingFragment.DEFAULT_CODE
            9 -> SurveyListingFragment.DEFAULT_CODE
            10 -> SurveyQuestionFragment.INITIAL_INDEX
            11 -> SurveyQuestionFragment.INITIAL_INDEX
            12 -> VerifyEmailActivity.DEFAULT_CODE
            13 -> AlbumAttachmentActivity.DEFAULT_CODE
            14 -> AlbumAttachmentActivity.DEFAULT_CODE
            15 -> AlbumAttachmentActivity.DEFAULT_CODE
            16 -> AlbumAttachmentActivity.DEFAULT_CODE
            17 -> AlbumAttachmentActivity.DEFAULT_CODE
            18 -> AlbumAttachmentActivity.DEFAULT_CODE
            19 -> AlbumAttachmentActivity.DEFAULT_CODE
            20 -> AttachmentBaseActivity.defaultCode
            21 -> AttachmentBaseActivity.defaultCode
            22 -> AttachmentBaseActivity.defaultCode
            23 -> AttachmentBaseActivity.defaultCode
            24 -> AttachmentBaseActivity.defaultCode
            25 -> AttachmentBaseActivity.defaultCode
            26 -> AttendingOrganizerFragment.DEFAULT_FLAG
            27 -> AttendingOrganizerFragment.DEFAULT_FLAG
            // Index 28 and every other value, negative or above 28, read this same field, so no
            // index is left unhandled.
            28 -> EventDetailFragment.DEFAULT_PARAMS
            else -> EventDetailFragment.DEFAULT_PARAMS
        }
        // Reached for every caseIndex once the field read returns.
        callback(value)
    }
}
