/*
 * Shows the media picked for an album as a horizontal thumbnail strip and a paged full-size view
 * that stay in step, and lets the user remove files, retry uploads and save them to an album. On a
 * first create it starts one of five capture or pick flows, chosen by the "type_of_attachment"
 * extra. viewModel owns the media list and emits position events. The activity copies these into
 * the mediaList of both adapters, so the two lists must keep the same order and length. A save
 * that succeeds finishes with RESULT_OK; every other way out finishes with RESULT_CANCELED and a
 * code in an extra.
 */
package com.oblalin.aurora.zeus.album.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.album.callback.IAttachmentActivityCallback
import com.oblalin.aurora.zeus.album.callback.IImageAdapterCallback
import com.oblalin.aurora.zeus.base.AttachmentBaseActivity
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity

import app.image.DialogHolder

import app.textexpand.ItemSpacingDecoration

import app.album.AlbumMediaViewModel

import bindings.ActivityAlbumAttachmentBinding as AlbumAttachmentBinding

import rxbus.RxBus2
import app.ui.ViewUtils
import app.ui.AppUtils
import adapter.AlbumThumbnailAdapter
import adapter.AlbumMediaPagerAdapter
import network.NetworkStateEvent

class AlbumAttachmentActivity : AttachmentBaseActivity(), IImageAdapterCallback,
	IAttachmentActivityCallback {
	/**
	 * Runs the album save, file removal and upload retries, and exposes albumResult, albumError
	 * and noNetworkError, which are observed in onCreate; it is also bound to the layout as
	 * albumViewModel.
	 */
	val attachmentModel: AlbumMediaViewModel by lazy { AlbumMediaViewModel() }
	/**
	 * Its mediaList is edited in place by the position handlers below, always together with
	 * videoAdapter's list at the same index.
	 */
	private val imageAdapter: AlbumThumbnailAdapter by lazy {
		AlbumThumbnailAdapter(this)
	}
	private lateinit var binding : AlbumAttachmentBinding

	private val videoAdapter: AlbumMediaPagerAdapter by lazy {
		AlbumMediaPagerAdapter(this)
	}

	/**
	 * Enabled from the start; it is registered with the dispatcher at the end of onCreate and
	 * removed again in onDestroy.
	 */
	private val backPressedCallback = object: OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			confirmCancel(DefaultResult)
		}
	}


	/**
	 * The reason for leaving goes in the "type_of_cancel_from_attachment" extra: 0 by default, 3
	 * from handleCancelAction, 5 when there is no network, or whatever code handleErrorAction
	 * receives.
	 */
	private fun finishWithResult(resultCode: Int) {
		val intent = Intent()
		intent.putExtra("type_of_cancel_from_attachment",resultCode)
		setResult(RESULT_CANCELED, intent)
		finish()
	}

	/**
	 * The given listener and the three strings are handed to DialogHolder, which builds the alert.
	 */
	private fun showDiscardDialog(dailogButtonListener: DialogInterface.OnClickListener) {
		DialogHolder.showAlertDialog(
			this,
			dailogButtonListener,
			getString(R.string.discard_upload_msg),
			getString(R.string.common_cancel),
			getString(R.string.discard_upload)
		)
	}

	/**
	 * A null list counts as 0 files. With 2 files the discard dialog appears, and confirming it
	 * finishes with DefaultResult. With none, the screen finishes at once with resultCode.
	 */
	private fun confirmCancel(resultCode: Int) {
		if(viewModel.mediaFiles?.size ?: 0 > 0)
			showDiscardDialog(DialogInterface.OnClickListener { _, _ ->
				finishWithResult(DefaultResult)
			})
		else
			finishWithResult(resultCode)
	}

	companion object{
		const val DefaultResult = 0
	}

	/**
	 * Only a count of exactly 1 uses the singular string; every other count, 0 included, uses the
	 * plural, e.g. 3 gives items_selected with "3".
	 */
	fun updateSelectedItemsText(count: Int) {
		if (count == 1) {
			binding.selectedItemsText = getString(R.string.item_selected, "1")
		} else {
			binding.selectedItemsText = getString(R.string.items_selected, count.toString())
		}
	}

	/**
	 * Acts only when no media is left (null counts as empty) and then finishes with code 3;
	 * otherwise it does nothing.
	 */
	override fun handleCancelAction() {
		if(viewModel.mediaFiles?.size ?: 0 == 0)
			finishWithResult(3)
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_album_attachment)
		binding.lifecycleOwner = this
		binding.currentUser = e_2.g()
		binding.albumViewModel = attachmentModel
		attachmentCallback = this
		// A missing intent and a missing extra both become -1, which closes the screen.
		val type = intent?.getIntExtra("type_of_attachment", -1) ?: -1
		// Starts true only when state is being restored, so a restored screen stays open whatever
		// the type; on a first create only types 11 to 15 set it.
		var isValidAttachment = savedInstanceState != null
		if(type == -1) finish()
		else{
			// A recreated screen (saved state) does not start its camera or picker again.
			if (savedInstanceState == null) when(type){
				11 ->  {
					isValidAttachment = true
					startCameraIntent()
				}
				12 -> {
					isValidAttachment = true
					startCameraVideoIntent()
				}
				13 -> {
					isValidAttachment = true
					selectPhotosVideo()
				}
				14 -> {
					isValidAttachment = true
					attachFiles()
				}
				15 -> {
					isValidAttachment = true
					selectFromPhotos()
				}
			}
			// finish() only schedules the close, so the setup below still runs for an unknown
			// type.
			if(!isValidAttachment)
				finish()
			attachmentModel.contentId = intent?.getStringExtra("content_id") ?: ""
			attachmentModel.isOwnAlbum = intent?.getBooleanExtra("is_own_album", false) ?: false
			ViewUtils.setDrawableTint(binding.sendPost.background, e_2.g())
			ViewUtils.setDrawableTint(binding.sendSecondPost.background, e_2.g())
			findViewById<ImageView>(R.id.back_btn).setOnClickListener {
				confirmCancel(DefaultResult)
			}
			binding.sendPost.setOnClickListener{
				handleUploadAlbumClick()
			}
			// Swiping the pager scrolls the strip to the same index, and clickOnImage does the
			// reverse, so a position must mean the same item in both lists.
			binding.attachmentToViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
				override fun onPageSelected(position: Int) {
					super.onPageSelected(position)
					binding.albumImageRecycler.smoothScrollToPosition(position)
				}
			})
			binding.albumImageRecycler.layoutManager = LinearLayoutManager(
				this, LinearLayoutManager.HORIZONTAL, false
			)

			binding.albumImageRecycler.addItemDecoration(ItemSpacingDecoration(resources.getDimension(R.dimen.dp_5).toInt()))
			// Stable ids can only be enabled before the adapter has observers.
			if (!imageAdapter.hasObservers()){
				imageAdapter.setHasStableIds(true)
			}
			binding.albumImageRecycler.adapter = imageAdapter
			binding.albumImageRecycler.itemAnimator = null
			if (!videoAdapter.hasObservers()){
				videoAdapter.setHasStableIds(true)
			}
			binding.attachmentToViewPager.adapter = videoAdapter
			// The pager's inner RecyclerView
			val recyclerView: RecyclerView = AppUtils.getFirstChild(binding.attachmentToViewPager) as RecyclerView
			recyclerView.itemAnimator = null
			// Each event carries an adapter position: inserts and removals edit both mediaLists,
			// while removeItemEvent and refreshItemEvent only redraw that row.
			viewModel.removeMediaEvent.observe(this, Observer { handleRemoveMediaUpdate(it) })
			viewModel.removeItemEvent.observe(this, Observer { handleRemoveItemUpdate(it) })
			viewModel.refreshItemEvent.observe(this, Observer { handleRemoveItemUpdate(it) })
			viewModel.insertMediaEvent.observe(this, Observer { insertMediaUpdate(it) })

			attachmentModel.albumResult.observe(this, Observer { handleAlbumResponse(it) })
			attachmentModel.albumError.observe(this, Observer { handleAlbumError(it) })
			attachmentModel.noNetworkError.observe(this, Observer { handleNotNetworkAlbumError(it) })
			// The subscription is kept in compositeDisposable, which is disposed in onDestroy.
			compositeDisposable?.add(RxBus2.getInstance().subject.subscribe { handleMediaUpdate(it) })
			onBackPressedDispatcher.addCallback(this, backPressedCallback)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		backPressedCallback.remove()
		compositeDisposable?.dispose()
	}

	override fun clickOnImage(index: Int) {
		binding.attachmentToViewPager.setCurrentItem(index,true)
	}

	override fun handleErrorAction(resultCode: Int) {
		finishWithResult(resultCode)
	}

	override fun handleNotNetworkError() {
		finishWithResult(5)
	}

	/**
	 * A null content id is ignored.
	 */
	override fun retryImage(cId: String?) {
		cId?.let { viewModel.retryUpload(it) }
	}

	/**
	 * Shows the same no-connection error that the network-state events raise.
	 */
	override fun showNetworkError(position: Int) {
		showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
	}

	override fun openKalturaScreen(videoId: String, videoStatus: Int) {
		val kalturaIntent = Intent(this, KalturaVideoActivity::class.java)
		kalturaIntent.putExtra("ENTERY_ID",videoId)
		kalturaIntent.putExtra("VIDEO_STAUS",videoStatus)
		startActivity(kalturaIntent)
	}

	/**
	 * Removing the last remaining file asks for confirmation first; otherwise the file is removed
	 * at once. Both paths update viewModel and attachmentModel, while the adapters change only
	 * when viewModel emits removeMediaEvent.
	 */
	override fun removeImage(position : Int,cId: String?) {
		if (viewModel.mediaFiles != null && viewModel.mediaFiles!!.size == 1) {
			showDiscardDialog(DialogInterface.OnClickListener { _, _ ->
				viewModel.removeMediaAt(position)
				attachmentModel.removeMediaFile(cId)
			})
		} else {
			viewModel.removeMediaAt(position)
			attachmentModel.removeMediaFile(cId)

		}
	}

	/**
	 * These three upload callbacks only pass the item on to viewModel.
	 */
	override fun uploadFileFailed(mediaFileItems: AttachedFileItem) {
		viewModel.markUploadFailed(mediaFileItems)
	}

	override fun uploadedFileSucessfully(mediaFileItems: AttachedFileItem) {
		viewModel.markUploadSuccess(mediaFileItems)
	}

	override fun updateMediaProgress(mediaFileItems: AttachedFileItem) {
		viewModel.updateUploadProgress(mediaFileItems)
	}

	/**
	 * Flags the row at position in both adapters for a retry and redraws it with the item as
	 * payload, then uploads the file again. The position must be valid in both lists.
	 */
	override fun retryImageForAddSiteServerApi(
		mediaFileItems: AttachedFileItem,
		position: Int,
		isSecondApi: Boolean
	) {
		imageAdapter.apply {
			(mediaList[position] as FeedAttachment?)?.setRetryForSecondApi(true)
			notifyItemChanged(position, mediaList[position])
		}
		videoAdapter.apply {
			(mediaList[position] as FeedAttachment?)?.setRetryForSecondApi(true)
			notifyItemChanged(position, mediaList[position])
		}
		attachmentModel.retryMediaUpload(mediaFileItems)
	}

	// The view model's events about its rows, and the album save's outcome.
	private fun handleUploadAlbumClick() {
		// Sends viewModel's current file list, which may be null; the outcome returns through
		// albumResult or albumError.
		attachmentModel.saveMedia(viewModel.mediaFiles)
	}

	/**
	 * Takes the attachment at the same index from viewModel. For example, position 2 with only 2
	 * attachments gives null, and nothing changes. Otherwise the item is inserted into both lists
	 * and the count is updated.
	 */
	private fun insertMediaUpdate(position: Int) {
		val item = viewModel.attachments?.getOrNull(position) ?: return
		imageAdapter.mediaList.add(position, item)
		imageAdapter.notifyItemInserted(position)
		videoAdapter.mediaList.add(position, item)
		videoAdapter.notifyItemInserted(position)
		updateSelectedItemsText(imageAdapter.mediaList.size)
	}

	private fun handleRemoveMediaUpdate(position: Int) {
		// Only imageAdapter's bounds are checked; this relies on the two lists being the same
		// size.
		if (position !in imageAdapter.mediaList.indices) return
		imageAdapter.mediaList.removeAt(position)
		imageAdapter.notifyItemRemoved(position)
		videoAdapter.mediaList.removeAt(position)
		videoAdapter.notifyItemRemoved(position)
		updateSelectedItemsText(imageAdapter.mediaList.size)
	}

	private fun handleRemoveItemUpdate(position: Int) {
		if (position !in imageAdapter.mediaList.indices) return
		// Each adapter's own item is passed as the change payload.
		imageAdapter.notifyItemChanged(position, imageAdapter.mediaList[position])
		videoAdapter.notifyItemChanged(position, videoAdapter.mediaList[position])
	}

	private fun handleAlbumResponse(saved: Boolean) {
		// false is ignored, so the screen stays open.
		if (saved) {
			setResult(RESULT_OK)
			finish()
		}
	}

	private fun handleAlbumError(error: Throwable) {
		showNetworkFailError(error)
	}

	private fun handleNotNetworkAlbumError(noNetwork: Boolean) {
		showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
	}

	/**
	 * The bus carries any object; only a NetworkStateEvent reporting no connection shows the
	 * error.
	 */
	private fun handleMediaUpdate(event: Any) {
		if (event is NetworkStateEvent && !event.isDeviceConnected)
			showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
	}
}
