package attachment.callbacks

import app.questions.LeftPeopleViewModel
import app.util4.AppUtils
import com.oblalin.aurora.sfcore.base.AttachmentBaseActivity
import feed.attachment.ImageAttachmentAdapter

class ActivityViewModelLambda(private val baseActivity: AttachmentBaseActivity, private val id: Int):
    Function0<Any?> {
    override fun invoke(): Any? {
        // Id 0 fetches LeftPeopleViewModel through AppUtils with the activity's factory; the cast
        // throws if another type comes back. Any other id builds a new adapter on each call.
        return when(id){
            0 -> AppUtils.getLocaleActivityViewModel(
                baseActivity,
                baseActivity.viewModelFactory,
                LeftPeopleViewModel::class
            ) as LeftPeopleViewModel
            else -> {
                ImageAttachmentAdapter(baseActivity)
            }

        }
    }
}
