package app.questionui

import com.oblalin.aurora.sfcore.model.feed.FeedItem
import feed.attachment.ImageAttachmentAdapter

/** The attachment previews from a list LiveData, whose element type the observer does not know. */
@Suppress("UNCHECKED_CAST")
fun ImageAttachmentAdapter.setItems(items: ArrayList<*>, commit: Boolean) = setItems(items as ArrayList<FeedItem>, commit)
