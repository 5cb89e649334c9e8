/*
 * Acts as a (Throwable) -> Unit handler that, when invoked, sets the item at position to the
 * opposite of isLiked. It steps that item's like count, mirrors the flag and count into
 * contentDetails, and pushes an update event on a bus. It then moves the owner's totalLikes and
 * sets likeEvents. The throwable passed in is never read. Both branches run the same steps in the
 * same order and differ only in the event type and the bus. They must run on the main thread,
 * since they assign LiveData values directly.
 */
package app.lanletec

import androidx.lifecycle.ViewModel
import app.albummodel.AlbumItem
import app.albummodel.LikeEvent
import app.bus.RxBus
import app.albummodel.AlbumItem as ZeusAlbumItem
import app.albummodel.LikeEvent as ZeusLikeEvent
import app.lanletec.LanleTecViewModel
import app.lanletec.LanleTecViewModel as ZeusLanleTecViewModel
import app.zeusbus.ZeusRxBus
import app.events3.ItemHolder
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailItem

import feed.event.AlbumUpdateEvent
import io.reactivex.subjects.PublishSubject

// kind 0 works on LanleTecViewModel, any other kind on ZeusLanleTecViewModel.
@Suppress("UNCHECKED_CAST")
class LikeToggleCallback(
    private val owner: ViewModel,
    private val isLiked: Boolean,
    private val position: Int,
    private val notifyFlag: Boolean,
    private val kind: Int
) : (Throwable) -> Unit {
    /**
     * The exception's type and message do not affect what is changed.
     */
    override fun invoke(p1: Throwable) {
        applyLikeToggle(p1)
    }

    private fun applyLikeToggle(e: Throwable) {
        val notify = notifyFlag
        // Used for the detail's count when the item has no likedState.
        val fallbackCount = 0
        val liked = isLiked
        val index = position
        when (kind) {
            0 -> {
                // Throws ClassCastException if owner is not this type. position must also be valid
                // in likeItems, and in contentDetails when that is non-null.
                val viewModel = owner as LanleTecViewModel
                val likedState = (viewModel.likeItems[index] as AlbumItem).likedState
                // For example, liked true sets isLike to false.
                likedState?.isLike = !liked
                val currentState = (viewModel.likeItems[index] as AlbumItem).likedState
                if (currentState != null) {
                    val likeCount = currentState.likeCount
                    val targetState = (viewModel.likeItems[index] as AlbumItem).likedState
                    if (targetState != null) {
                        // The count moves opposite to liked and never drops below zero. For
                        // example, liked true with 5 gives 4, liked true with 0 stays 0, liked
                        // false with 0 gives 1, and liked false with 3 gives 4.
                        targetState.likeCount = if (liked && likeCount > 0) likeCount - 1
                        else if (liked) 0
                        else if (!liked && likeCount == 0) 1
                        else likeCount + 1
                    }
                }
                val details = viewModel.contentDetails
                val detail: ContentDetailItem? = if (details != null) details[index] else null
                detail?.isLiked = !liked
                val countDetails = viewModel.contentDetails
                val countDetail: ContentDetailItem? = if (countDetails != null) countDetails[index] else null
                if (countDetail != null) {
                    val updatedState = (viewModel.likeItems[index] as AlbumItem).likedState
                    // Copies the count just computed, so the detail and the album item agree.
                    countDetail.likeCount = updatedState?.likeCount ?: fallbackCount
                }
                // selected carries notifyFlag. The cast to PublishSubject<Any> fails if
                // contentUpdates is some other subject type.
                val event = AlbumUpdateEvent()
                val eventDetails = viewModel.contentDetails
                event.detail = if (eventDetails != null) eventDetails[index] else null
                event.index = index
                event.selected = notify
                (RxBus.getInstance().contentUpdates as PublishSubject<Any>).onNext(event)
                val likes = viewModel.totalLikes
                // Moves by one in the same direction as the item, but without the zero clamp. For
                // example, liked true with 0 gives -1.
                viewModel.totalLikes = if (liked) likes - 1 else likes + 1
                // Assigned through value, so observers are notified synchronously on the calling
                // thread.
                viewModel.likeEvents.value = LikeEvent(liked, index)
            }
            else -> {
                // Runs the kind 0 steps, but publishes an ItemHolder on ZeusRxBus.
                val zeusViewModel = owner as ZeusLanleTecViewModel
                val likedState = (zeusViewModel.likeItems[index] as ZeusAlbumItem).likedState
                likedState?.isLike = !liked
                val currentState = (zeusViewModel.likeItems[index] as ZeusAlbumItem).likedState
                if (currentState != null) {
                    val likeCount = currentState.likeCount
                    val targetState = (zeusViewModel.likeItems[index] as ZeusAlbumItem).likedState
                    if (targetState != null) {
                        // Uses the same clamped rule as kind 0. For example, liked false with 0
                        // gives 1.
                        targetState.likeCount = if (liked && likeCount > 0) likeCount - 1
                        else if (liked) 0
                        else if (!liked && likeCount == 0) 1
                        else likeCount + 1
                    }
                }
                val details = zeusViewModel.contentDetails
                val detail: ContentDetailItem? = if (details != null) details[index] else null
                detail?.isLiked = !liked
                val countDetails = zeusViewModel.contentDetails
                val countDetail: ContentDetailItem? = if (countDetails != null) countDetails[index] else null
                if (countDetail != null) {
                    val updatedState = (zeusViewModel.likeItems[index] as ZeusAlbumItem).likedState
                    countDetail.likeCount = updatedState?.likeCount ?: fallbackCount
                }
                // Carries the same detail, index and selected fields as the AlbumUpdateEvent in
                // the kind 0 branch.
                val event = ItemHolder()
                val eventDetails = zeusViewModel.contentDetails
                event.detail = if (eventDetails != null) eventDetails[index] else null
                event.index = index
                event.selected = notify
                (ZeusRxBus.getInstance().subject as PublishSubject<Any>).onNext(event)
                val likes = zeusViewModel.totalLikes
                // For example, liked false with 7 gives 8.
                zeusViewModel.totalLikes = if (liked) likes - 1 else likes + 1
                zeusViewModel.likeEvents.value = ZeusLikeEvent(liked, index)
            }
        }
    }
}
