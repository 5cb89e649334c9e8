/*
 * Binds one nomination row from a DelegateItem. It shows a period text built from the opening and
 * closing times, the award name and icon, the author's name and avatar, and a delegate text from
 * RecognitionUtils. setItem and setPicasso set bits in dirtyFlags under the lock and request a
 * rebind, and executeBindings then takes and clears the bits and redraws only the views tied to
 * them. The award container's tint and background drawable depend only on brandColor, so they are
 * applied on full rebinds alone.
 */
package app.binding

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.context.BaseApplication
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.c0_2
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import compat.ResourceHelper
import app.graphics.DrawableUtils
import app.bootstrap.AppHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import recognition.RecognitionUtils
import app.awards.uiUtils
import app.awards.setAwardIcon
import app.ui.ViewUtils

class NominationItemBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>)
	: NominationItemBindingBase(component, view, os[4] as ImageView, os[1] as ImageView,
	os[8] as CustomTextView_Semibold, os[15] as ConstraintLayout, os[0] as ConstraintLayout,
	os[12] as FrameLayout, os[6] as CircleImageView, os[3] as CustomTextView_Regular,
	os[2] as CustomTextView_Semibold, os[5] as CustomTextView_Regular, os[11] as CustomTextView_Regular,
	os[16] as CustomTextView_Regular, os[7] as CustomTextView_Semibold, os[17] as Group, os[19] as Group) {
	/**
	 * invalidateAll, called from init, overwrites this value, so the first binding sees only 0x10.
	 */
	@JvmField
	var dirtyFlags = -0x1L
	
	/**
	 * mapBindings fills a 20-slot array: slots 9 to 19 come from sViewsWithIds and the rest from
	 * tagged views. The private constructor's indices must match those slots.
	 */
	constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 20, null, sViewsWithIds))
	
	init {
		awardIconBackground.tag = null
		awardIcon.tag = null
		awardContainer.tag = null
		rootLayout.tag = null
		profileImage.tag = null
		dateFormatTv.tag = null
		awardNameTv.tag = null
		locationTv.tag = null
		nameTv.tag = null
		view.setTag(R.id.dataBinding, this)
		invalidateAll()
	}
	
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			return dirtyFlags != 0L
		}
	}
	
	override fun invalidateAll() {
		synchronized(this) {
			// 0x10 is part of both the 0x19 and the 0x11 masks, so a full rebind recomputes
			// everything.
			dirtyFlags = 0x10L
		}
		requestRebind()
	}
	
	override fun setItem(item: DelegateItem?) {
		this.item = item
		synchronized(this) {
			dirtyFlags = dirtyFlags or 0x1L
		}
		notifyPropertyChanged(120)
		requestRebind()
	}
	
	override fun setPicasso(picasso: c0_2?) {
		this.picasso = picasso
		synchronized(this) {
			// A picasso change (0x8) reloads the avatar and redraws the award icon, but leaves the
			// text views alone, because they need 0x11.
			dirtyFlags = dirtyFlags or 0x8L
		}
		notifyPropertyChanged(150)
		requestRebind()
	}
	
	override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
		// No observable fields are bound, so this never requests a rebind.
		return false
	}
	
	@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
	public override fun executeBindings() {
		var dirtyFlags: Long
		synchronized(this) {
			dirtyFlags = this.dirtyFlags
			// Reading and clearing the bits in one locked step means a change made during binding
			// schedules another pass instead of being lost.
			this.dirtyFlags = 0
		}
		
		var dateText: String? = null
		var locationText: String? = null
		var awardNameText: String? = null
		var awardItemDefaultIcon: Boolean? = null
		var image: String? = null
		var awardItemAwardIcon: String? = null
		var nameText: String? = null
		var brandColor = 0
		var nameTextEmpty = false
		var awardItemDefaultIconJavaLangObjectNull = false
		var awardItemAwardIconJavaLangObjectNull = false
		var backgroundAndroidDrawableDrawableGradient: GradientDrawable? = null
		val itemVal = item
		val picassoVal = picasso
		// Bits: 0x1 item, 0x8 picasso, 0x10 full rebind
		if (dirtyFlags and 0x19L != 0L) {
			// Read on every item, picasso or full change, because both the award icon and the
			// container background use it.
			brandColor = kotlinx.coroutines.a0_2.w()
			if (dirtyFlags and 0x11L != 0L) {
				// The empty default means a null item clears the date view rather than leaving its
				// previous text.
				dateText = ""
				if (itemVal != null) {
					val postTime = itemVal.opensAt
					val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", AppHelper.getLocale(BaseApplication.instance))
					// Only the exact, case-sensitive string MONTHLY gets the single-month form,
					// such as March, yyyy. Every other frequency shows a range from the start
					// month to the end month.
					if (itemVal.frequency.equals("MONTHLY")) {
						val month: DateFormat = SimpleDateFormat("MMMM, yyyy", AppHelper.getLocale(BaseApplication.instance))
						if (postTime != null) {
							// If parse returns null, the current time is formatted instead.
							dateText = month.format(dateFormat.parse(postTime) ?: Date())
						}
					} else {
						val month: DateFormat = SimpleDateFormat("MMM", AppHelper.getLocale(BaseApplication.instance))
						val monthYear: DateFormat
						monthYear = SimpleDateFormat("-MMM, yyyy", AppHelper.getLocale(BaseApplication.instance))
						var startDate: Date?
						startDate = if (postTime != null) dateFormat.parse(postTime) else null
						// A missing opensAt falls back to the current time, and closesAt does the
						// same below. With both missing, the range shows the current month twice,
						// such as Mar-Mar, yyyy.
						if (startDate == null) {
							startDate = Date()
						}
						var endDate: Date?
						endDate = if (itemVal.closesAt != null) dateFormat.parse(itemVal.closesAt) else null
						if (endDate == null) {
							endDate = Date()
						}
						val startCal = GregorianCalendar()
						startCal.time = startDate
						val endCal = GregorianCalendar()
						endCal.time = endDate!!
						// A period spanning two years shows both years, e.g. "Dec-Jan, 23/24"
						if (startCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR)) {
							val monthOnly: DateFormat = SimpleDateFormat("-MMM, ", AppHelper.getLocale(BaseApplication.instance))
							val yearOnly: DateFormat = SimpleDateFormat("yy", AppHelper.getLocale(BaseApplication.instance))
							dateText = month.format(startDate) + monthOnly.format(endDate) + yearOnly.format(startDate) + "/" + yearOnly.format(endDate)
						} else {
							// In the same year, the start month is followed by the end month and
							// year: Jan plus -Mar, yyyy gives Jan-Mar, yyyy.
							dateText = month.format(startDate) + monthYear.format(endDate)
						}
					}
				}
				// Computed only on item or full changes, and the item is passed even when it is
				// null.
				locationText = RecognitionUtils.getDelegateText(root.context, itemVal)
			}
			var awardItem: AwardItem? = null
			var author: PeopleItem? = null
			if (itemVal != null) {
				awardItem = itemVal.award
				author = itemVal.author
			}
			if (dirtyFlags and 0x11L != 0L) {
				awardNameText = awardItem?.awardName
				nameText = author?.name
				// This flag is true only when the name is null; an empty name is kept as it is.
				nameTextEmpty = nameText == null
				if (dirtyFlags and 0x11L != 0L) {
					// Bits from 0x20 upward mark branches on the local copy only and never reach
					// the field.
					dirtyFlags = if (nameTextEmpty) {
						dirtyFlags or 0x100L
					} else {
						dirtyFlags or 0x80L
					}
				}
			}
			if (awardItem != null) {
				awardItemDefaultIcon = awardItem.isDefaultIcon
				awardItemAwardIcon = awardItem.awardIcon
			}
			image = author?.img
			// Both flags are true when the value is present.
			awardItemDefaultIconJavaLangObjectNull = awardItemDefaultIcon != null
			awardItemAwardIconJavaLangObjectNull = awardItemAwardIcon != null
			if (dirtyFlags and 0x19L != 0L) {
				dirtyFlags = if (awardItemDefaultIconJavaLangObjectNull) {
					dirtyFlags or 0x40L
				} else {
					dirtyFlags or 0x20L
				}
			}
			if (dirtyFlags and 0x19L != 0L) {
				dirtyFlags = if (awardItemAwardIconJavaLangObjectNull) {
					dirtyFlags or 0x400L
				} else {
					dirtyFlags or 0x200L
				}
			}
			if (dirtyFlags and 0x10L != 0L) {
				// Built only on full rebinds: a rectangle (shape 0) with 4 dp corners, filled with
				// brandColor and stroked 1 dp in brandColor.
				val drawable = DrawableUtils.createGradientDrawable(0)
				drawable.setStroke(ViewUtils.dpToPx(1), brandColor)
				drawable.setColor(brandColor)
				drawable.cornerRadius = ViewUtils.dpToPx(4).toFloat()
				drawable.shape = 0
				backgroundAndroidDrawableDrawableGradient = drawable
			}
		}
		var awardItemDefaultIconJavaLangObjectNullJavaLangBooleanFalse: Boolean? = null
		if (dirtyFlags and 0x19L != 0L) {
			// A missing isDefaultIcon becomes false, so within this branch setAwardIcon always
			// receives a non-null flag.
			awardItemDefaultIconJavaLangObjectNullJavaLangBooleanFalse = if (awardItemDefaultIconJavaLangObjectNull) {
				awardItemDefaultIcon
			} else {
				false
			}
			// A missing icon URL becomes the empty string, so the non-null assertion passed to
			// setAwardIcon holds.
			if (!awardItemAwardIconJavaLangObjectNull) {
				awardItemAwardIcon = ""
			}
		} else {
			// Outside the 0x19 mask the icon is not drawn, so this null is never asserted.
			awardItemAwardIcon = null
		}
		if (dirtyFlags and 0x11L != 0L) {
			// A null author name is shown as empty text.
			if (nameTextEmpty) {
				nameText = ""
			}
		} else {
			nameText = null
		}
		if (dirtyFlags and 0x10L != 0L) {
			// View.backgroundTintList needs API 21 or later, so older versions get only the
			// background drawable.
			if (Build.VERSION.SDK_INT >= 21) {
				awardIconBackground.backgroundTintList = ColorStateList.valueOf(brandColor)
				awardContainer.backgroundTintList = ColorStateList.valueOf(brandColor)
			}
			awardContainer.background = backgroundAndroidDrawableDrawableGradient
		}
		if (dirtyFlags and 0x19L != 0L) {
			// Runs on item, picasso or full changes, with the icon URL and the default-icon flag
			// already normalized above.
			setAwardIcon(awardIcon, awardItemAwardIcon!!,
				awardItemDefaultIconJavaLangObjectNullJavaLangBooleanFalse,
				brandColor, picassoVal)
			uiUtils.loadImageOrPlaceholder(profileImage, image, picassoVal,
				ViewDataBinding.getColorFromResource(profileImage, R.color.systemgrey2),
				ResourceHelper.getDrawable(profileImage.context, R.drawable.profile_redesign_placeholder_grey))
		}
		if (dirtyFlags and 0x11L != 0L) {
			// The text views update only on item or full changes.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(dateFormatTv, dateText)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(awardNameTv, awardNameText)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(locationTv, locationText)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(nameTv, nameText)
		}
	}
	companion object {
		// Sparse Array of children views and their respective ids.
		@JvmField
		val sViewsWithIds = SparseIntArray()
		
		/**
		 * These are the slots for views without bound expressions. Slots 11, 12, 15, 16, 17 and 19
		 * are also cast into base class fields by the private constructor.
		 */
		init {
			sViewsWithIds.put(R.id.clTop, 9)
			sViewsWithIds.put(R.id.separator1, 10)
			sViewsWithIds.put(R.id.txtNominatePeople, 11)
			sViewsWithIds.put(R.id.peopleContainer, 12)
			sViewsWithIds.put(R.id.divider, 13)
			sViewsWithIds.put(R.id.separator2, 14)
			sViewsWithIds.put(R.id.clMessage, 15)
			sViewsWithIds.put(R.id.txtPeopleMessage, 16)
			sViewsWithIds.put(R.id.userImageAndNameGroup, 17)
			sViewsWithIds.put(R.id.labelBarrier, 18)
			sViewsWithIds.put(R.id.viewGroup, 19)
		}
	}
}
