/*
 * An activity where the user picks media, watches it upload and adds it to an album. Two view
 * models share the work. attachmentViewModel, from the base class, tracks the attachment list,
 * upload progress, errors and the selection count. AlbumMediaViewModel holds the album id,
 * ownership, the loading state and the save result. Upload callbacks from the base class update
 * the first model, and each file that finishes uploading is passed on to the second to be
 * submitted. A thumbnail strip and a ViewPager2 share the click callbacks. Leaving while
 * attachments remain asks before discarding. Every cancel exit returns RESULT_CANCELED with an int
 * code under "type_of_cancel_from_attachment".
 */
package com.oblalin.aurora.sfcore.album.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import album2.AlbumAttachmentAdapter
import album2.ImageAdapter
import app.config2.AppPreferences
import app.databinding2.AlbumBinding
import app.textexpand.ItemSpacingDecoration
import app.image.DialogHolder
import app.media.AlbumMediaViewModel
import pager.firstChild
import ui.tint

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.album.callback.IAttachmentActivityCallback
import com.oblalin.aurora.sfcore.album.callback.IImageAdapterCallback
import com.oblalin.aurora.sfcore.base.AttachmentBaseActivity
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.injectedFirst
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity

public class AlbumAttachmentActivity : AttachmentBaseActivity(), IImageAdapterCallback,
    IAttachmentActivityCallback {

    /**
     * Set in onCreate; updateSelectionTitle and the observers write to it, so it must not be used
     * before onCreate.
     */
    lateinit var binding: AlbumBinding
    /**
     * Its view models (ViewModelProvider(this)) come from the injected factory, as the app's
     * generated entry point gave them; a class it does not hold is made the default way.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = injectedFirst(viewModelFactory, super.defaultViewModelProviderFactory)
    // The attachment list of AttachmentBaseActivity.
    private val viewModel get() = attachmentViewModel
    private val viewModel2: AlbumMediaViewModel by lazy {
        ViewModelProvider(this)[AlbumMediaViewModel::class.java]
    }

    /**
     * Registered with observeForever in onCreate, so it also receives uploads while the activity
     * is stopped; onDestroy removes it to stop it from holding this activity.
     */
    private val mediaUploadedObserver = Observer<Pair<Int, String?>> { mediaItem ->
        viewModel.markUploaded(mediaItem)
    }

    private val attachmentAdapter: AlbumAttachmentAdapter by lazy {
        AlbumAttachmentAdapter(imageAdapterCallback = this)
    }

    private val imageAdapter: ImageAdapter by lazy {
        ImageAdapter(callback = this)
    }

    /**
     * Enabled from the start, so the system back gesture always goes through finishOrConfirm with
     * code 3, the same as the back button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishOrConfirm(3)
        }
    }

    /**
     * Always RESULT_CANCELED, even for network or error exits; only the int extra tells the caller
     * why the screen closed.
     */
    private fun finishWithResult(cancelFromAttachment: Int) {
        val dataIntent = Intent()
        dataIntent.putExtra(
            "type_of_cancel_from_attachment",
            cancelFromAttachment
        )
        setResult(Activity.RESULT_CANCELED, dataIntent)
        finish()
    }

    /**
     * The confirm button runs the given listener; cancelling the dialog leaves the screen and its
     * attachments as they were.
     */
    private fun showDiscardDialog(dialogClickListener: DialogInterface.OnClickListener) {
        DialogHolder.showConfirmDialog(
            this, dialogClickListener, getString(R.string.discard_upload_msg),
            getString(R.string.common_cancel), getString(R.string.discard_upload)
        )
    }

    // If there are items to upload ask user
    // else exit
    private fun finishOrConfirm(cancelFromAttachment: Int) {
        // A null list counts as zero. With 2 attachments, the dialog appears and confirming
        // finishes with code 3, whatever code was passed; with 0, it finishes at once with the
        // passed code.
        val itemsCount = viewModel.attachments?.size ?: 0
        if (itemsCount > 0) {
            showDiscardDialog(
                DialogInterface.OnClickListener { _, _ ->
                    finishWithResult(3)
                }
            )
        } else {
            finishWithResult(cancelFromAttachment)
        }
    }

    /**
     * Finishes only when no attachments remain; otherwise this call does nothing.
     */
    override fun handleCancelAction() {
        val itemsCount = viewModel.attachments?.size ?: 0
        if (itemsCount == 0) {
            finishWithResult(3)
        }
    }

    override fun handleNotNetworkError() {
        // A missing network closes the screen with code 5.
        finishWithResult(5)
    }

    override fun handleErrorAction(cancelFromAttachment: Int) {
        finishWithResult(cancelFromAttachment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.sf_activity_album_attachment
        )
        binding.lifecycleOwner = this
        binding.brandColor = AppPreferences.getBrandColor()
        binding.viewModel = viewModel2
        // Registers this activity as the base class's callback, which routes the upload and error
        // handlers below back here.
        callback = this

        // A null intent or a missing extra both give -1; the activity then finishes and returns
        // before any views or observers are set up.
        val typeOfAttachment = intent?.getIntExtra(
            "type_of_attachment",
            -1
        ) ?: -1

        if (typeOfAttachment == -1) {
            finish()
            return
        }

        // Attachment types that can't be started close the screen
        if (savedInstanceState == null && !startAttachmentIntent(typeOfAttachment)) {
            finish()
        }
        // Missing extras default to an empty album id and not being the album's owner.
        viewModel2.albumId = intent?.getStringExtra("content_id") ?: ""
        viewModel2.isOwnAlbum = intent?.getBooleanExtra("is_own_album", false) ?: false
        viewModel.isSelectionEnabled = true
        binding.doneButton.background.tint(AppPreferences.getBrandColor())
        binding.loadingView.background.tint(AppPreferences.getBrandColor())

        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finishOrConfirm(
                cancelFromAttachment = 3
            )
        }

        // Closes without setting a result here.
        binding.doneButton.setOnClickListener {
            finish()
        }

        // Paging through the large images keeps the thumbnail strip scrolled to the same position.
        binding.attachmentToViewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.attachmentRecyclerView.scrollToPosition(position)
                }
            }
        )
        binding.attachmentRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.attachmentRecyclerView.addItemDecoration(
            ItemSpacingDecoration(
                resources.getDimension(R.dimen.dp_5).toInt()
            )
        )
        // setHasStableIds throws once observers are registered, so it is set only before the
        // adapter is first attached.
        if (!attachmentAdapter.hasObservers()) {
            attachmentAdapter.setHasStableIds(true)
        }
        binding.attachmentRecyclerView.adapter = attachmentAdapter
        // Item change animations are turned off in the strip and, below, in the pager's inner
        // RecyclerView; the cast assumes that the pager's first child is that RecyclerView.
        binding.attachmentRecyclerView.itemAnimator = null
        if (!imageAdapter.hasObservers()) {
            imageAdapter.setHasStableIds(true)
        }
        binding.attachmentToViewPager.adapter = imageAdapter
        val recyclerView = (binding.attachmentToViewPager.firstChild() as RecyclerView)
        recyclerView.itemAnimator = null

        // Each progress item updates one thumbnail, located by its position and its media id.
        viewModel.progressLiveData.observe(
            this
        ) { progressItem ->
            progressItem?.let {
                attachmentAdapter.updateItem(it.position, it.mediaId)
            }
        }

        viewModel.errorLiveData.observe(
            this
        ) { message ->
            message?.let {
                Toast.makeText(this, it.toString(), Toast.LENGTH_SHORT).show()
            }
        }

        // Either model reporting completion closes the screen, here and on saveSucceeded below.
        viewModel.doneLiveData.observe(
            this
        ) {
            finish()
        }

        viewModel.selectedCountLiveData.observe(
            this
        ) {
            updateSelectionTitle(
                this@AlbumAttachmentActivity,
                it
            )
        }

        viewModel2.saveSucceeded.observe(
            this
        ) {
            finish()
        }

        // Observed whatever state this activity is in, so no upload result is lost while it is
        // stopped; the observer is removed in onDestroy.
        viewModel2.mediaUploaded.observeForever(mediaUploadedObserver)

        // The overlay shows only for true; false or null hide it.
        viewModel2.loading.observe(
            this
        ) {
            binding.loadingView.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
        viewModel2.mediaUploaded.removeObserver(mediaUploadedObserver)
    }

    override fun clickOnImage(position: Int) {
        binding.attachmentToViewPager.setCurrentItem(position, true)
    }

    override fun removeImage(position: Int, uri: String?) {
        // Removing the last attachment asks first, and the removal and deselection run only on
        // confirm; with more items they run at once.
        if (viewModel.attachments?.size == 1) {
            showDiscardDialog(
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.removeAt(position)
                    viewModel2.deselectMedia(uri)
                }
            )
        } else {
            viewModel.removeAt(position)
            viewModel2.deselectMedia(uri)
        }
    }

    /**
     * A null uri is ignored.
     */
    override fun retryImage(uri: String?) {
        uri?.let {
            viewModel.retryUpload(it)
        }
    }

    override fun retryImageForAddSiteServerApi(
        mediaFileItems: AttachedFile,
        position: Int,
        postRetryForAddSitesApi: Boolean
    ) {
        // The same position indexes both adapters' lists. Each item is flagged for the second API
        // retry and redrawn with the item as payload, and then the file is submitted again.
        val attachmentItems = attachmentAdapter.items
        attachmentItems[position]?.setRetryForSecondApi(true)
        attachmentAdapter.notifyItemChanged(position, attachmentItems[position])
        val imageItems = imageAdapter.items
        imageItems[position]?.setRetryForSecondApi(true)
        imageAdapter.notifyItemChanged(position, imageItems[position])
        viewModel2.submitMediaItem(mediaFileItems)
    }

    override fun openKalturaScreen(videoId: String, videoFlag: Int) {
        val mIntent = Intent(this, KalturaVideoActivity::class.java)
        mIntent.putExtra("ENTERY_ID", videoId)
        mIntent.putExtra("VIDEO_STAUS", videoFlag)
        startActivity(mIntent)
    }

    override fun uploadFileFailed(mediaFileItems: AttachedFile) {
        viewModel.markFailed(mediaFileItems)
    }

    override fun uploadedFileSucessfully(mediaFileItems: AttachedFile) {
        // The attachment list marks the file as uploaded before it is submitted to the album.
        viewModel.markUploaded(mediaFileItems)
        // Each uploaded file is then added to the album.
        viewModel2.submitMediaItem(mediaFileItems)
    }

    override fun updateMediaProgress(mediaFileItems: AttachedFile) {
        viewModel.markProgress(mediaFileItems)
    }

    override fun showNetworkError(errorCode: Int) {
        showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
    }

    companion object {
        val defaultType = 0

        /**
         * Shows the number of selected items in the title.
         */
        fun updateSelectionTitle(mActivity: AlbumAttachmentActivity, selectedItems: Int) {
            // Exactly 1 uses the singular string; 0, 2 or more use the plural. The count is passed
            // as text, so 3 fills items_selected with "3".
            if (selectedItems == 1) {
                mActivity.binding.title = mActivity.getString(R.string.item_selected, selectedItems.toString())
            } else {
                mActivity.binding.title = mActivity.getString(R.string.items_selected, selectedItems.toString())
            }
        }
    }
}
