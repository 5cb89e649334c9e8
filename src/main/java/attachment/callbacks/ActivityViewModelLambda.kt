package attachment.callbacks

import app.questions.LeftPeopleViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.sfcore.base.AttachmentBaseActivity
import feed.attachment.ImageAttachmentAdapter

class ActivityViewModelLambda<T>(private val baseActivity: AttachmentBaseActivity, private val id: Int):
    Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // Id 0 fetches LeftPeopleViewModel with the activity's factory. Any other id builds a new
        // adapter on each call.
        return when(id){
            0 -> ViewModelProvider(baseActivity, baseActivity.viewModelFactory!!)
                .get(LeftPeopleViewModel::class.java)
            else -> {
                ImageAttachmentAdapter(baseActivity)
            }

        } as T
    }
}
