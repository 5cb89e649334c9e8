/*
 * Shows attachment thumbnails in a RecyclerView strip, with each item's selection and upload
 * state. Rows live in items, which updateItem refills from the activity's
 * attachmentViewModel.people, either one slot or all at once. Binding loads the image, then sets
 * the progress, retry and delete views from the item's upload flags, with later checks overriding
 * earlier ones. selectItem moves the isSelected flag, using selectedPosition as the row to clear.
 */
package album2

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickHandler
import app.adapter.ItemClickListener
import app.config2.AppPreferences
import app.databinding2.AlbumImageAttachmentItemBinding
import app.listeners.ClickDispatcher
import ui.hideView
import app.ui.ViewUtils.setDrawableTint
import ui.showView
import app.util2.DependencyProvider
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.album.callback.IImageAdapterCallback
import com.oblalin.aurora.sfcore.album.view.AlbumAttachmentActivity
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import app.util.ListUtils

/**
 * updateItem casts callback back to AlbumAttachmentActivity, and that cast holds because the
 * constructor accepts only that type.
 */
class AlbumAttachmentAdapter(imageAdapterCallback: AlbumAttachmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the rows. Its size is the item count, and updateItem replaces it in full or
     * one slot at a time.
     */
    val items: ArrayList<FeedItem?> = ArrayList()
    val callback: IImageAdapterCallback = imageAdapterCallback
    /**
     * Row last passed to selectItem, or 0 before any call; the next selection clears this row.
     */
    var selectedPosition: Int = 0
    val glideManager by lazy {
        DependencyProvider.requestProvider.requestManager()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AlbumImageAttachmentItemBinding>(
            LayoutInflater.from(parent.context), R.layout.album_image_attachment_item, parent, false
        )
        return AlbumImageViewHolder(binding, callback)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val feedItem = items[position]
        if (feedItem == null) {
            // A null entry shows no image and takes no taps.
            if (viewHolder is AlbumImageViewHolder) {
                // Cancel any load and drop the listeners so a recycled holder keeps nothing from
                // its previous row.
                glideManager.clear(viewHolder.biding.imageView)
                viewHolder.biding.selectionView.setOnClickListener(null)
                viewHolder.biding.imageViewDelete.setOnClickListener(null)
            }
            return
        }

        when (viewHolder) {
            is AlbumImageViewHolder -> {
                // A null url clears the view, so no earlier image stays in a recycled holder.
                feedItem.url?.let { url ->
                    val uri = Uri.parse(url)
                    glideManager.load(uri).into(viewHolder.biding.imageView)
                } ?: glideManager.clear(viewHolder.biding.imageView)

                val binding = viewHolder.biding
                binding.imageViewRetry.setOnClickListener(
                    ClickHandler(
                        3,
                        feedItem,
                        viewHolder
                    )
                )

                val crossIcon = ListUtils.getDrawable(
                    binding.root.context,
                    R.drawable.close_all
                )
                crossIcon.let {
                    setDrawableTint(
                        it,
                        binding.root.context.getColor(R.color.stickwhite)
                    )
                }

                binding.item = feedItem

                // Selected rows get attachment_select_bg tinted with the brand color. Other rows
                // get no background, which also resets a recycled holder.
                if (feedItem.isSelected) {
                    val drawable = ListUtils.getDrawable(
                        binding.root.context,
                        R.drawable.attachment_select_bg
                    )
                    binding.selectionView.background = (drawable)
                    setDrawableTint(binding.selectionView.background, AppPreferences.getBrandColor())
                } else {
                    binding.selectionView.background = (null)
                }

                // A failed item hides progress here and gets retry UI below. An uploaded item gets
                // its finished or retry state, and an item still uploading gets an estimated bar.
                if (!feedItem.isUploadingFailed) {
                    val progress = feedItem.progress.toInt()
                    if (feedItem.isUploaded) {
                        // When a second API call is tracked, success gives the finished state and
                        // failure gives the retry UI. With neither flag set, the views keep
                        // whatever the holder showed before.
                        if (feedItem.isSecondApiProgress) {
                            if (feedItem.isSecondApiSuccess) {
                                updateProgressState(
                                    viewHolder,
                                    feedItem,
                                    false
                                )
                            } else if (feedItem.isSecondApiFailed) {
                                updateProgressState(
                                    viewHolder,
                                    feedItem,
                                    true
                                )
                            }
                        } else {
                            updateProgressState(
                                viewHolder,
                                feedItem,
                                false
                            )
                        }
                    } else {
                        when {
                            // A non-video item that reports 100 but is not yet marked uploaded
                            // shows 90, not a full bar.
                            progress == 100 && !feedItem.isVideo -> {
                                binding.progressIndicator.progress = (90)
                                binding.progressIndicator.showView()
                                AlbumUtils.setBackgroundColorRes(
                                    binding.progressLayout,
                                    R.color.semi_transparent
                                )
                                binding.progressLayout.showView()
                            }

                            feedItem.isUploadingStarted && progress < 100 -> {
                                // A started non-video upload at 0 shows 15. Otherwise the bar
                                // shows the reported value, so 40 shows 40 and a video at 0 shows
                                // 0.
                                if (progress == 0 && !feedItem.isVideo) {
                                    binding.progressIndicator.progress = 15
                                } else {
                                    binding.progressIndicator.progress = progress
                                }
                                binding.progressIndicator.showView()
                                binding.progressLayout.showView()
                                AlbumUtils.setBackgroundColorRes(
                                    binding.progressLayout,
                                    R.color.semi_transparent
                                )
                            }

                            else -> {
                                binding.progressLayout.showView()
                                AlbumUtils.setBackgroundColorRes(
                                    binding.progressLayout,
                                    R.color.semi_transparent
                                )
                                // Other cases (not started, or a video at 100) raise the current
                                // bar by 5 on each bind while it is under 94. So 85 goes to 90,
                                // then 95, then stays there; the highest it can reach is 98, from
                                // 93.
                                binding.progressIndicator.progress =
                                    if (progress < 94) binding.progressIndicator.progress + 5
                                    else binding.progressIndicator.progress
                            }
                        }
                    }
                } else {
                    // The layout is shown again just below, so a failed row ends with the layout,
                    // retry and delete visible and only the indicator hidden.
                    binding.progressIndicator.hideView()
                    binding.progressLayout.hideView()
                }

                // A row flagged isSecondApiFailed skips the hide in the else branch, so retry
                // keeps any visibility set above. Other rows that have not failed hide it.
                if (feedItem.isUploadingFailed) {
                    binding.imageViewRetry.showView()
                    binding.progressLayout.showView()
                    binding.imageViewDelete.showView()
                    AlbumUtils.setBackgroundColorRes(
                        binding.progressLayout,
                        R.color.semi_transparent
                    )
                } else if (!feedItem.isSecondApiFailed) {
                    binding.imageViewRetry.hideView()
                }

                // This check comes last, so it wins over everything above: the bar is fixed at 30,
                // and retry and delete are hidden.
                if (feedItem.isRetryForSecondApi) {
                    binding.progressIndicator.showView()
                    AlbumUtils.setBackgroundColorRes(
                        binding.progressLayout,
                        R.color.semi_transparent
                    )
                    binding.progressLayout.showView()
                    binding.progressIndicator.progress = 30
                    binding.imageViewRetry.hideView()
                    binding.imageViewDelete.hideView()
                }

                // Both listeners keep the position as bound. Row taps go to ItemClickListener with
                // code 4, and delete taps go to ClickDispatcher with code 7 and this item.
                binding.selectionView.setOnClickListener(ItemClickListener(this, position, 4))
                binding.imageViewDelete.setOnClickListener(ClickDispatcher(this, position, feedItem, 7))

            }
        }
    }

    /**
     * Clears the old row, marks position and records it. The old row is notified at once and the
     * new one 20 ms later on the main looper, each with its item as payload.
     */
    fun selectItem(position: Int) {
        // Move the selection back when it points past the end of the list
        if ((2..selectedPosition).contains(items.size)) {
            // Example: with 3 items and selectedPosition 3, the range is (2..3), which contains 3,
            // so the position becomes 2. With fewer than 2 items the test never matches.
            selectedPosition--
        }
        items[selectedPosition]?.isSelected = false
        notifyItemChanged(selectedPosition, items[selectedPosition])
        items[position]?.isSelected = true
        selectedPosition = position
        Handler(Looper.getMainLooper()).postDelayed({
            notifyItemChanged(position, items[position])
        }, 20L)
    }

    override fun getItemCount(): Int = items.size

    /** A preview changed (position -1: the list itself); the strip follows the screen's previews. */
    fun updateItem(position: Int, mediaId: String?) {
        val people = (callback as AlbumAttachmentActivity).attachmentViewModel.people
        // A position outside the list, such as -1, or a change in size rebuilds all rows;
        // otherwise one slot is swapped. Example: with 4 items, 4 people and position 2, only
        // index 2 is replaced.
        if (position !in people.indices || items.size != people.size) {
            items.clear()
            items.addAll(people)
            notifyDataSetChanged()
        } else {
            items[position] = people[position]
            notifyItemChanged(position, items[position])
        }
    }

    /**
     * The item's hashCode widened to Long; every null slot gives 0.
     */
    override fun getItemId(position: Int): Long {
        val feedItem = items[position]
        return feedItem?.hashCode()?.toLong() ?: 0L
    }


    companion object {
        /**
         * Sets the end state of an upload. With showRetryUI, the overlay shows retry and delete
         * without the bar. Otherwise the bar is set to 100 and hidden, delete stays visible, and
         * videos keep the overlay with a gradient while images drop it.
         */
        fun updateProgressState(
            viewHolder: AlbumImageViewHolder,
            feedItem: FeedItem,
            showRetryUI: Boolean
        ) {
            val binding = viewHolder.biding
            if (showRetryUI) {
                binding.imageViewRetry.showView()
                binding.progressLayout.showView()
                binding.progressIndicator.hideView()
                AlbumUtils.setBackgroundColorRes(binding.progressLayout, R.color.semi_transparent)
                binding.imageViewDelete.showView()
            } else {
                binding.progressIndicator.progress = 100
                binding.progressIndicator.hideView()
                binding.imageViewDelete.showView()
                if (feedItem.isVideo) {
                    binding.progressLayout.showView()
                    binding.progressLayout.setBackgroundResource(R.drawable.videoviewer_gradient)
                } else {
                    binding.progressLayout.hideView()
                }
            }
        }
    }
}
