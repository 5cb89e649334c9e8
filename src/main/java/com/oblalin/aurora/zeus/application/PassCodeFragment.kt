/*
 * Builds the passcode dialog's logo area. The bundled splash drawable is always tinted. When a
 * cached "splash.png" exists and the checked values are non-empty, the area gets a rounded,
 * outlined background whose color comes from a header preset, and the cached image is shown. If
 * the file is missing but the other values are present, a download is requested and the tinted
 * drawable is shown, which is also the fallback in every other case.
 */
package com.oblalin.aurora.zeus.application

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment

import app.zeus.db.AnalyticsTracker

import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R

import java.io.File
import java.util.regex.Pattern

import kotlinx.coroutines.a0_2

import app.context.BaseApplication

import app.util.CommonUtils

import compat.ListUtils

import globals.AppGlobals

import app.api.ContentActions

class PassCodeFragment : DialogFragment() {

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val mContext: Context? = context
		val parentView: View =
			inflater.inflate(R.layout.activity_pass_code, container, false)
		// Whether this cache file exists decides which of the three branches below runs.
		val predefinedHeader = File(
			BaseApplication.instance.cacheDir, "splash.png"
		)
		val prefefinedLocation: RelativeLayout = parentView.findViewById(R.id.passlogobackground)
		val companyLogo: ImageView = parentView.findViewById(R.id.passimage_logo)
		var drawable: Drawable? = null
		if (mContext != null) {
			drawable = ListUtils.getDrawable(mContext, R.drawable.splashimg)
		}

		// Both paths tint with SRC_ATOP: BlendModeColorFilter from API 29 (Q), and the PorterDuff
		// form on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			drawable!!.colorFilter = BlendModeColorFilter(
				mContext!!.getColor(R.color.splash_icon_color),
				BlendMode.SRC_ATOP
			)
		} else {
			drawable!!.setColorFilter(
				mContext!!.getColor(R.color.splash_icon_color), PorterDuff.Mode.SRC_ATOP
			)
		}
		if (CommonUtils.isNotNullOrEmpty(e_2.q()) && CommonUtils.isNotNullOrEmpty(e_2.O())
			&& predefinedHeader.exists() && CommonUtils.isNotNullOrEmpty(e_2.k())
		) {
			val gradientDrawable = GradientDrawable()
			gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
			gradientDrawable.shape = GradientDrawable.RECTANGLE

			// Stays colorPrimary only when the "custom" preset's value fails the hex check.
			var selectedColorCode = mContext!!.getColor(R.color.colorPrimary)
			// Uses AppGlobals.headerPreset when it is non-empty; otherwise it reads "headerPreset"
			// from AnalyticsTracker when e_2.P() is true, and falls back to "".
			val selectedPresetType: String? = if (CommonUtils.isNotNullOrEmpty(AppGlobals.headerPreset)) {
				AppGlobals.headerPreset
			} else {
				if (e_2.P()) {
					AnalyticsTracker.getInstance()
						.getString("headerPreset")
				} else
					""
			}
			// "default" gives white and "primary" gives a0_2.T() with "#" prepended. "dark", ""
			// and any unknown preset give black. For "custom", "1A2B3C" becomes #1A2B3C, while
			// "1A2B3" fails the six-digit pattern and keeps colorPrimary.
			when (selectedPresetType) {
				"default" -> {
					selectedColorCode = Color.WHITE
				}

				"primary" -> {
					selectedColorCode = Color.parseColor(
						"#" + a0_2.T()
					)
				}

				"custom" -> {
					val patternString =
						"^([A-Fa-f0-9]{6})$"
					val pattern = Pattern.compile(
						patternString
					)
					// This is the same e_2.q() value that was required to be non-empty on entering
					// this branch.
					val hexCode = pattern.matcher(e_2.q())
					selectedColorCode = if (hexCode.matches()) {
						Color.parseColor("#" + e_2.q())
					} else {
						// Color code is not in the expected format, keep the primary color.
						selectedColorCode
					}
				}

				"dark" -> {
					selectedColorCode = Color.BLACK
				}

				else -> {
					selectedColorCode = Color.BLACK
				}
			}
			gradientDrawable.setColor(selectedColorCode)
			// A 2dp outline in systemgrey5 is drawn around the chosen fill.
			gradientDrawable.setStroke(
				CommonUtils.dpToPx(2f),
				mContext.getColor(R.color.systemgrey5)
			)
			// 10 is the radius
			gradientDrawable.cornerRadius = CommonUtils.convertDpToPixel(
				10f, mContext
			)
			prefefinedLocation.background = gradientDrawable
			// The cached image is decoded only when g_2.g is false; otherwise the logo keeps its
			// layout default.
			if (!g_2.g) companyLogo.setImageBitmap(
				BitmapFactory.decodeFile(predefinedHeader.absolutePath)
			)
		} else if (CommonUtils.isNotNullOrEmpty(e_2.O())
			&& !predefinedHeader.exists() && CommonUtils.isNotNullOrEmpty(e_2.k())
		) {
			// The file is not cached yet, so a download is requested, and this view shows the
			// tinted default drawable for now.
			ContentActions.getInstance().downloadSplashImage(e_2.O())
			companyLogo.setImageDrawable(drawable)
		} else {
			companyLogo.setImageDrawable(drawable)
		}
		return parentView
	}
}
