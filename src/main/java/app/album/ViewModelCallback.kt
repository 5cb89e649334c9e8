package app.album

import app.core2.ErrorLogger
import com.oblalin.aurora.sfcore.model.base.BaseResponse

/**
 * The content detail screen's answers that need only the view model: 0 the must-read message of a
 * rejected content (published as statusMessage); 1, 2 and 3 the failures of the attendees, inline
 * image and album media requests, which are logged.
 */
class ViewModelCallback(
    private val viewModel: ContentDetailViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.statusMessage.value = (value as BaseResponse<*>?)?.result
            else -> ErrorLogger.logException(value as Throwable?)
        }
    }
}
