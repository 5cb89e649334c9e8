package app.album

import app.core2.ErrorLogger
import com.oblalin.aurora.commons.model.base.BaseResponse

/**
 * The content detail screen's answers that need only the view model: 0 the must-read message that a
 * push named (shown as the must-read note); 1, 2 and 3 the failures of the attendees, inline
 * image and album media requests, which are logged.
 */
class ViewModelCallback(
    private val viewModel: ContentDetailViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> ((value as BaseResponse<*>?)?.result as? Map<*, *>)?.get("message")?.let { viewModel.attributedHashTag.value = it.toString() }
            else -> ErrorLogger.logException(value as Throwable?)
        }
    }
}
