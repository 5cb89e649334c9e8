/*
 * Runs one of several feed and recognition actions on click, chosen by the mode fixed at
 * construction. Each branch casts the four untyped arguments to its own types, so a caller must
 * pass exactly what its mode expects or the cast throws ClassCastException. Modes 1, 4 and 6
 * toggle a like from a list view holder. Mode 2 opens a delegate dialog, and mode 3 shows award
 * winners. Mode 5 and the default branch copy text to the clipboard. Mode 0 closes an attachment
 * dialog and reports a code picked by a boolean holder.
 */
package app.image

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import analytics.events.AnalyticsEvent
import app.awards.UiUtils
import app.bootstrap.AwardDialogs
import app.callbacks.ItemViewHolder
import app.callbacks.DraleLorAdapter
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.devicetoken.ContentSource
import app.devicetoken.NetworkUtils
import feed.recognition.FeedRecognitionViewHolder
import app.feed.viewholder.NominationFeedViewHolder
import app.feed5.FeedPostViewHolder
import app.likes.LikeUtils
import analytics.events.AnalyticsTracker
import app.ui.NavigationTab
import app.util.CommonUtils
import app.ui.AppUtils
import com.simpplr.cb.envestnet.R
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.DialogClickListener
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedAdapter
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.navigation_drawer.FeedListener
import com.oblalin.aurora.zeus.model.feed.FeedItem as ZeusFeedItem
import kotlin.jvm.internal.Ref
import org.json.JSONObject

// The meaning of owner, data, extra and listener depends on mode.
class FeedActionClickListener(private val mode: Int, private val owner: Any?, private val data: Any?, private val extra: Any?, private val listener: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Mode 0: owner is the EditText (may be null), data the dialog, extra a BooleanRef and
            // listener the callback. The ref's element is read at click time, so a change made
            // after construction still counts.
            0 -> {
                val dialog = data as AlertDialog
                val content = extra as Ref.BooleanRef
                val attachmentCallback = listener as IAttachmentDialogCallback
                UiUtils.hideKeyboard(owner as EditText?)
                dialog.dismiss()
                // A true flag reports 13, and a false flag reports 15.
                if (content.element) {
                    attachmentCallback.onClickOfAttachmentOptionItem(13)
                } else {
                    attachmentCallback.onClickOfAttachmentOptionItem(15)
                }
            }

            // Mode 1: like toggle for a recognition post. The adapter position is read at click
            // time and passed on unchecked, so it is -1 (NO_POSITION) if the holder is no longer
            // bound.
            1 -> {
                val holder = owner as FeedRecognitionViewHolder
                val item = data as FeedItem
                val action = extra as NavigationTab
                val feedListener = listener as FeedAdapter.FeedListener
                val position = holder.bindingAdapterPosition
                val context = holder.context
                val binding = holder.binding
                AppUtils.onLikeViewOnClickEvent(position, context, item, binding.likeDImage, action, feedListener, binding.likeCount)
            }

            // Mode 2: owner is the delegate item, data the source string, extra the view holder
            // and listener the adapter. The dialog takes its title from the item's frequency.
            2 -> {
                val buttonItem = owner as DelegateItem
                val source = data as String
                val frameItem = extra as ItemViewHolder
                val hubAdapter = listener as DraleLorAdapter
                val title = buttonItem.frequency
                // A null description text gives an empty message instead of the string "null".
                val message = frameItem.binding.descriptionView.text?.toString() ?: ""
                val context = frameItem.binding.root.context
                AwardDialogs.showDelegateDialog(context, DialogClickListener(2, hubAdapter, buttonItem), title, source, message)
            }

            // Mode 3: data is the winner list, extra the activity item whose award is shown, and
            // listener the Context. owner is not read here.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val winners = data as ArrayList<PeopleItem?>
                val activityItem = extra as ActivityItem
                val context = listener as Context
                val action = activityItem.award
                // More than one winner opens a bottom sheet of their ids, and exactly one opens
                // that person's profile. An empty list does nothing.
                when {
                    winners.size > 1 -> {
                        val id: ArrayList<String> = ArrayList()
                        for (winner in winners) {
                            // A null entry or null id becomes an empty string, so the list keeps
                            // one id per winner. For example, three winners with one null entry
                            // give three ids, one of them empty.
                            id.add(winner?.peopleId ?: "")
                        }
                        val sheet = RecognitionPeopleListBottomSheetDialog()
                        val bundle = Bundle()
                        bundle.putParcelable("award_detail", action)
                        bundle.putStringArrayList("data", id)
                        sheet.setArguments(bundle)
                        // The context must be an AppCompatActivity to reach
                        // supportFragmentManager; any other Context throws here.
                        sheet.show((context as AppCompatActivity).supportFragmentManager, "RecognitionPeopleListBottomSheetDialog")

                    }

                    winners.size == 1 -> {
                        val singlePerson = winners[0]
                        AppUtils.openUserProfile(context, singlePerson?.peopleId ?: "")
                    }
                }
            }

            // Mode 4: same like toggle as mode 1, but for a nomination holder, whose like view is
            // likeIcon.
            4 -> {
                val holder = owner as NominationFeedViewHolder
                val item = data as FeedItem
                val action = extra as NavigationTab
                val feedListener = listener as FeedAdapter.FeedListener
                val position = holder.bindingAdapterPosition
                val context = holder.context
                val binding = holder.binding
                AppUtils.onLikeViewOnClickEvent(position, context, item, binding.likeIcon, action, feedListener, binding.likeCount)
            }

            // Mode 5: data is the Context used for the toast, extra the text to copy and listener
            // the balloon to close. The clipboard comes from the application instance, not from
            // that Context.
            5 -> {
                val option = data as Context
                val content = extra as String
                val balloon = listener as Balloon
                val clipboardManager = BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.text = content
                Toast.makeText(option, option.resources.getString(R.string.MyUtility_copy_to_clipboard), Toast.LENGTH_SHORT).show()
                balloon.dismiss()
            }

            // Mode 6: like toggle for a post holder, with the item, content source and listener
            // cast from data, extra and listener.
            6 -> {
                val holder = owner as FeedPostViewHolder
                val item = data as ZeusFeedItem
                val contentSource = extra as ContentSource
                val feedListener = listener as FeedListener
                val position = holder.bindingAdapterPosition
                val context = holder.context
                val likeImage = holder.binding.likeImageView
                val likeCount = holder.binding.likeCount
                if (NetworkUtils.isNetworkAvailable()) {
                    val feedId = item.id
                    // The like is sent only when the item has a non-empty id and is not marked as
                    // having a like or unlike call already executing.
                    if (feedId.isNotEmpty() && !item.isLikeUnlikeApiCallExecuting) {
                        val postLike = AnalyticsEvent.postLike
                        val postId = item.id
                        // The image tag holds the current state. "likedempty" means not yet liked,
                        // so the tap is a like; any other tag is an unlike. A null tag becomes the
                        // string "null" and so also counts as an unlike.
                        val isLike = (likeImage.tag.toString() == "likedempty")
                        val jsonObject = JSONObject()

                        try {
                            // CONTENT sources are tracked as a comment, and every other source as
                            // a post.
                            val postType = if (contentSource == ContentSource.CONTENT) "comment" else "post"
                            jsonObject.put("post_id", postId)
                            jsonObject.put("post_type", postType)
                            jsonObject.put("action", if (isLike) "like" else "unlike")
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            ErrorLogger.logException(exception)
                        }

                        AnalyticsTracker.trackEvent(postLike, jsonObject)

                        // This repeats the isLike test: true asks updateLikeState to like, false
                        // to unlike. Both paths return, so the network error check below is
                        // skipped.
                        if ((likeImage.tag.toString() == "likedempty")) {
                            LikeUtils.updateLikeState(position, item, true, contentSource, feedListener, context, likeCount, likeImage)
                            return
                        }
                        LikeUtils.updateLikeState(position, item, false, contentSource, feedListener, context, likeCount, likeImage)
                        return
                    }
                }
                // This is reached when offline, when the id is empty, or when a call is already
                // executing. Only the offline case shows an error, and only when the holder's
                // context is a NetworkActivity.
                if (!NetworkUtils.isNetworkAvailable() && context is NetworkActivity) {
                    CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", context)
                }
            }

            else -> {
                // The default branch covers every mode not listed above and does the same
                // clipboard copy as mode 5.
                val context = data as Context
                val content = extra as String
                val balloon = listener as Balloon
                val clipboardManager = BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.text = content
                Toast.makeText(context, context.resources.getString(R.string.MyUtility_copy_to_clipboard), Toast.LENGTH_SHORT).show()
                balloon.dismiss()
            }
        }
    }
}
