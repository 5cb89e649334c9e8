/*
 * Binds one comment row: a CommentItem supplies the author name, the avatar, the formatted posting
 * time and the like count, and taps on the avatar or the name go to an IActivityListCallback. Each
 * setter stores its value, sets a bit in dirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits in one step and updates only the views tied to
 * the bits that were set. The init block clears the view tags, builds both click callbacks and
 * calls invalidateAll, so the first pass binds every view.
 */
package app.binding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.context.BaseApplication
import com.google.android.material.datepicker.z_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.generated.callback.OnClickListener
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.model.recognition_hub.Likes
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import compat.ResourceHelper
import app.bootstrap.AppHelper
import app.awards.uiUtils
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import logging.Logger
import time.TimeUtils

class CommentItemBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>)
	: CommentItemBindingBase(component, view, os[0] as ConstraintLayout, os[5] as CustomTextView_Regular,
	os[4] as CustomTextView_Semibold, os[3] as ImageView, os[1] as CircleImageView,
	os[6] as CustomTextView_Regular, os[8] as CustomTextView_Regular,
	os[2] as CustomTextView_Semibold), OnClickListener.Listener {
	/**
	 * Set as the click listener of userName on full rebinds.
	 */
	@JvmField
	val mCallback12: z_2
	/**
	 * Starts with every bit set, but invalidateAll in the init block replaces the value before any
	 * binding runs.
	 */
	@JvmField
	var dirtyFlags = -0x1L
	/**
	 * Set as the click listener of profileImage on full rebinds.
	 */
	@JvmField
	val mCallback11: z_2
	
	/**
	 * mapBindings fills an 11-slot array from the tagged layout views and from the ids in
	 * sViewsWithIds, which take slots 7 to 10. The private constructor casts the slots by index,
	 * so that order must match the layout.
	 */
	constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, sViewsWithIds))
	
	init {
		rootLayout.tag = null
		likeCountText.tag = null
		likeText.tag = null
		// iconView is the only bound view that keeps a tag, a string resource; the tags of the
		// other views are cleared.
		iconView.tag = iconView.resources.getString(R.string.accessibility)
		profileImage.tag = null
		dateText.tag = null
		userName.tag = null
		view.setTag(R.id.dataBinding, this)
		mCallback12 = z_2(this, 2, 1)
		mCallback11 = z_2(this, 1, 1)
		invalidateAll()
	}
	
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			// Any nonzero bit means a change that has not yet reached the views.
			return dirtyFlags != 0L
		}
	}
	
	override fun invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs, which leaves only the full-rebind bit 0x8. Both the 0xd and
			// the 0x9 checks in executeBindings include that bit, so every view gets refreshed.
			dirtyFlags = 0x8L
		}
		requestRebind()
	}
	
	override fun setCommentItem(commentItem: CommentItem?) {
		this.commentItem = commentItem
		synchronized(this) {
			dirtyFlags = dirtyFlags or 0x1L
		}
		notifyPropertyChanged(120)
		requestRebind()
	}
	
	override fun setCallback(callback: IActivityListCallback?) {
		this.callback = callback
		synchronized(this) {
			// Bit 0x2 is in none of the masks that executeBindings tests, so a new callback alone
			// redraws nothing. _internalCallbackOnClick reads the field at tap time instead.
			dirtyFlags = dirtyFlags or 0x2L
		}
		notifyPropertyChanged(25)
		requestRebind()
	}
	
	override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
		// No observable fields are bound, so a field change never triggers a rebind.
		return false
	}
	
	@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
	public override fun executeBindings() {
		var dirtyFlags: Long
		// Reading and clearing the bits in one locked step means a setter called during binding
		// marks a fresh change instead of being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags
			this.dirtyFlags = 0
		}
		
		var localUserName: String? = null
		var authorImg: String? = null
		var dateString: String? = null
		var likesCount: String? = null
		var liked = false
		var iconVisibility = 0
		var likeCountVisibility = 0
		var likeTextColor = 0
		val itemVal = commentItem
		val picassoVal = picasso
		// Bits: 0x1 comment item, 0x4 picasso, 0x8 full rebind
		if (dirtyFlags and 0xdL != 0L) {
			val user: PeopleItem? = itemVal?.user
			authorImg = user?.img
			// The name is read only on item or full changes. A picasso-only change (0x4) leaves it
			// null, but then the name is not written either, because that write also needs 0x9.
			localUserName = if (dirtyFlags and 0x9L != 0L && user != null) user.name else null
			if (dirtyFlags and 0x9L != 0L) {
				val createdAt: String? = itemVal?.createdAt
				val likes: Likes? = itemVal?.likes
				if (dirtyFlags and 0x9L != 0L) {
					// Bits from 0x10 upward are set only on this local copy, to choose branches
					// further down, and they never reach the field.
					dirtyFlags = dirtyFlags or 0x10L
				}
				val context: Context = root.context
				// The pattern treats Z as a literal character, so the timestamp is parsed in the
				// formatter's default time zone.
				val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", AppHelper.getLocale(BaseApplication.instance))
				// A null createdAt, or text that does not match the pattern, throws. The exception
				// is logged and the date text is left empty, so the bind itself does not fail.
				dateString = try {
					val date = dateFormat.parse(createdAt)
					// Shift the UTC timestamp into local time
					val localDate = Date(date.time + TimeUtils.getTimezoneOffset())
					val dayFormat: DateFormat = SimpleDateFormat("dd MMM, yyyy", AppHelper.getLocale(BaseApplication.instance))
					val timeFormat = SimpleDateFormat("h:mmaa", AppHelper.getLocale(BaseApplication.instance))
					val symbols = DateFormatSymbols(AppHelper.getLocale(BaseApplication.instance))
					// Replaces the locale's AM and PM markers with app string resources, so the aa
					// field in h:mmaa prints those strings.
					symbols.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm))
					timeFormat.dateFormatSymbols = symbols
					// The day string (dd MMM, yyyy) and the time string (h:mmaa) fill the two
					// format arguments of the resource string.
					context.getString(R.string.recognition_hub_award_comments_date_at_time,
						dayFormat.format(localDate), timeFormat.format(localDate))
				} catch (e: Exception) {
					e.printStackTrace()
					Logger.logException(e)
					""
				}
				val likedValue: Boolean? = likes?.liked
				val count: Int? = likes?.count
				// safeUnbox turns a null liked flag into false and a null count into 0. A missing
				// likes object therefore shows as not liked, with the count hidden.
				liked = ViewDataBinding.safeUnbox(likedValue)
				val countValue = ViewDataBinding.safeUnbox(count)
				if (dirtyFlags and 0x9L != 0L) {
					dirtyFlags = if (liked) {
						dirtyFlags or 0x200L
					} else {
						dirtyFlags or 0x100L
					}
				}
				// The text stays null when count is null, although the count view is hidden in
				// that case anyway.
				likesCount = count?.toString()
				val hasLikes = ViewDataBinding.safeUnbox(countValue > 0)
				if (dirtyFlags and 0x9L != 0L) {
					dirtyFlags = if (hasLikes) {
						dirtyFlags or 0x80L
					} else {
						dirtyFlags or 0x40L
					}
				}
				// The icon is hidden on every item or full rebind, whatever the data.
				iconVisibility = View.GONE
				// A count of 3 shows the text 3, while a count of 0 or null hides the count view.
				likeCountVisibility = if (hasLikes) View.VISIBLE else View.GONE
			}
		}
		// brandColor is computed only for a liked comment (bit 0x200). Otherwise it stays 0 and
		// goes unused.
		val brandColor = if (dirtyFlags and 0x200L != 0L) kotlinx.coroutines.a0_2.w() else 0
		if (dirtyFlags and 0x9L != 0L) {
			// A liked comment colors the like text with brandColor; any other comment uses the
			// black_60 color resource.
			likeTextColor = if (liked) brandColor else ViewDataBinding.getColorFromResource(likeText, R.color.black_60)
		}
		if (dirtyFlags and 0x9L != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(likeCountText, likesCount)
			likeCountText.visibility = likeCountVisibility
			likeText.setTextColor(likeTextColor)
			iconView.visibility = iconVisibility
			androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, dateString)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(userName, localUserName)
		}
		// Listeners are set only on full rebinds, because the callback objects never change after
		// construction.
		if (dirtyFlags and 0x8L != 0L) {
			profileImage.setOnClickListener(mCallback11)
			userName.setOnClickListener(mCallback12)
		}
		if (dirtyFlags and 0xdL != 0L) {
			// Runs on item, picasso or full changes. It passes the systemgrey2 color and the grey
			// placeholder drawable together with the avatar URL, which may be null.
			uiUtils.loadImageOrPlaceholder(profileImage, authorImg, picassoVal,
				ViewDataBinding.getColorFromResource(profileImage, R.color.systemgrey2),
				ResourceHelper.getDrawable(profileImage.context, R.drawable.profile_redesign_placeholder_grey))
		}
	}
	
	override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
		// Both branches act alike and open the author's profile. A tap does nothing when the
		// callback, the item or the item's user is null.
		when (sourceId) {
			1 -> {
				val itemVal = commentItem
				val callbackVal = callback
				if (callbackVal != null && itemVal != null) {
					val user = itemVal.user
					if (user != null) {
						callbackVal.openProfileScreen(user.peopleId)
					}
				}
			}
			2 -> {
				val itemVal = commentItem
				val callbackVal = callback
				if (callbackVal != null && itemVal != null) {
					val user = itemVal.user
					if (user != null) {
						callbackVal.openProfileScreen(user.peopleId)
					}
				}
			}
		}
	}
	
	companion object {
		// Sparse Array of children views and their respective ids.
		@JvmField
		val sViewsWithIds = SparseIntArray()
		
		init {
			sViewsWithIds.put(R.id.backgroundLayout, 7)
			sViewsWithIds.put(R.id.txtPeopleMessage, 8)
			sViewsWithIds.put(R.id.likeDateParentLayout, 9)
			sViewsWithIds.put(R.id.seperatorLike, 10)
		}
	}
}
