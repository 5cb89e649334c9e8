/*
 * Builds the view of a dialog fragment that shows a splash logo, choosing between two looks. When
 * a header background color, a splash image URL and a bundle code are all stored and the cached
 * splash.png exists, it gives the logo area a rounded, bordered background whose fill comes from
 * the header preset, and shows the cached bitmap. Otherwise it shows a bundled drawable tinted
 * with the splash icon color. If only the cached file is missing, it also asks
 * SyncServerOperations to download the splash image.
 */
package com.oblalin.aurora.sfcore.Application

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

import app.context.BaseApplication
import app.config2.AppPreferences
import app.ui.AppUtils

import com.google.firebase.crashlytics.internal.common.g_2
import com.simpplr.cb.envestnet.R

import java.io.File
import java.util.regex.Pattern

import app.callbacks2.SyncServerOperations

import compat.ListUtils

import database.DatabaseManager

import session.SessionStore

internal class PassCodeFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = context;
        val layout = inflater.inflate(R.layout.sf_activity_pass_code, container, false)
        // Whether this cached file exists decides which branch below runs.
        val decodedImageFile = File(BaseApplication.instance.getCacheDir(), "splash.png")

        val layoutParams = layout.findViewById<RelativeLayout>(R.id.passlogobackground)
        val imageView = layout.findViewById<ImageView>(R.id.passimage_logo)
        val img: Drawable? = context?.let { ListUtils.getDrawable(it, R.drawable.splashimg) }
        // Both paths tint with SRC_ATOP, so the color shows only where the drawable is opaque;
        // BlendModeColorFilter needs API 29, and older devices use the PorterDuff overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            img!!.colorFilter = BlendModeColorFilter(context!!.getColor(R.color.splash_icon_color), BlendMode.SRC_ATOP);
        } else {
            img!!.setColorFilter(context!!.getColor(R.color.splash_icon_color), PorterDuff.Mode.SRC_ATOP);
        }

        // All four conditions must hold; if any one fails, the else branch shows the tinted
        // bundled drawable instead.
        if (AppUtils.isNonEmpty(AppPreferences.getHeaderBackgroundColor()) && AppUtils.isNonEmpty(AppPreferences.getSplashImgUrl()) && decodedImageFile.exists() && AppUtils.isNonEmpty(AppPreferences.getBundleCode())) {
            val shape = GradientDrawable()
            shape.gradientType = GradientDrawable.LINEAR_GRADIENT
            shape.shape = GradientDrawable.RECTANGLE

            // This colorPrimary default survives only when the preset is "custom" and the stored
            // color fails the pattern check; every other preset branch overwrites it.
            var startColor = context!!.getColor(R.color.colorPrimary)
            var endColor: String? = ""
            // The session preset wins over the database, which is read only for a logged-in user;
            // if neither gives a value, endColor stays "" and falls to the else branch, giving
            // black.
            if (AppUtils.isNonEmpty(SessionStore.headerPreset)){
                endColor = SessionStore.headerPreset
            }else if(AppPreferences.isUserLoggedIn())
                endColor =  DatabaseManager.getInstance().getString("headerPreset")

            when (endColor) {
                "custom" -> {
                    val customheaderBackgroundColor = AppPreferences.getHeaderBackgroundColor()
                    // The stored color must be exactly six hex digits with no leading "#", so
                    // "1A2B3C" becomes #1A2B3C, while "#1A2B3C" or "FFF" fail and keep
                    // colorPrimary.
                    val p = Pattern.compile("^([A-Fa-f0-9]{6})$")
                    val m = p.matcher(customheaderBackgroundColor)
                    if (m.matches()) {
                        startColor = Color.parseColor("#" + AppPreferences.getHeaderBackgroundColor())
                    }
                }
                "primary" -> startColor = Color.parseColor("#" + AppPreferences.getPrimaryColor())
                "dark" -> startColor = if (endColor == "dark") {
                    Color.BLACK
                } else {
                    Color.BLACK
                }
                "default" -> startColor = Color.WHITE
                else -> startColor = Color.BLACK
            }



            shape.setColor(startColor)

            // Specify the border stroke width and the color for the rounded
            // rectangle
            shape.setStroke(AppUtils.dipToPx(2.0f), context.getColor(R.color.systemgrey5))
            // Specify the corner radius for the rounded rectangle
            shape.cornerRadius = AppUtils.dpToPxScaled(10.0f, context)

            layoutParams.background = shape

            // The cached bitmap is decoded only while g_2.g is false; otherwise the image view
            // keeps what the layout gives it.
            if (!g_2.g) {
                val bitmap = BitmapFactory.decodeFile(decodedImageFile.absolutePath)
                imageView.setImageBitmap(bitmap)
            }
        } else {
            // Requested only when the file is missing, so this branch can also be reached with a
            // cached file but no header color, and then nothing is downloaded.
            if (AppUtils.isNonEmpty(AppPreferences.getSplashImgUrl()) && !decodedImageFile.exists() && AppUtils.isNonEmpty(AppPreferences.getBundleCode())) {
                SyncServerOperations.getInstance().downloadSplashImage(AppPreferences.getSplashImgUrl())
            }
            imageView.setImageDrawable(img)
        }
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
