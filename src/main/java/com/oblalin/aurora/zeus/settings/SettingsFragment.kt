/*
 * Builds the theme settings screen with three rows: system default, light and dark, each a check
 * icon plus a label. The stored choice from e_2.M() (0, 1 or 2) picks which row starts
 * highlighted. Highlighting shows and tints that row's icon with e_2.g(), hides the other two
 * icons, and sets the bold font and the same colour on its label while the others get black_90
 * regular. Each label gets a ThemeClickListener with its views passed selected-first, in the order
 * highlightThemeIcon and styleThemeLabels use. saveThemeSetting sends a {"theme_setting": value}
 * JSON body through ListUtils.updateSettings.
 */
package com.oblalin.aurora.zeus.settings

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import callbacks.ApiResponse
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.BaseFragment
import fonts.TypefaceCache
import app.core2.ErrorLogger
import org.json.JSONObject
import requests.ListUtils
import themes.ThemeClickListener
import java.lang.ref.WeakReference

class SettingsFragment : BaseFragment() {
    /**
     * Only a weak reference to the inflated view is kept, so the fragment itself holds no strong
     * link to it.
     */
    private var rootView: WeakReference<View>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the layout's root layout_ attributes are not resolved against
        // container, and the view is not attached here.
        val inflatedView = inflater.inflate(R.layout.activity_settings, null)
        rootView = WeakReference(inflatedView)
        // The local inflatedView still strongly holds the view, so get() cannot be null at this
        // point.
        val parent = rootView!!.get()!!
        val toolbar = parent.findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setBackgroundColor(e_2.g())
        (parent.findViewById<View>(R.id.backbutton_action) as RelativeLayout).setOnClickListener { requireActivity().finish() }
        //Theme settings
        val checkDefault = parent.findViewById<View>(R.id.checkDefault) as ImageView
        val checkLight = parent.findViewById<View>(R.id.checkLight) as ImageView
        val checkDark = parent.findViewById<View>(R.id.checkDark) as ImageView
        val mainMessageDefault = parent.findViewById<View>(R.id.systemDefaultTextView) as TextView
        val defaultMessageDefault = parent.findViewById<View>(R.id.default_message) as TextView
        val mainMessageLight = parent.findViewById<View>(R.id.lightTextView) as TextView
        val mainMessageDark = parent.findViewById<View>(R.id.darkTextView) as TextView

        // Any value other than 0, 1 or 2 leaves all three rows as the layout draws them, with
        // nothing highlighted.
        if (e_2.M() == 0) {
            highlightThemeIcon(checkDefault, checkLight, checkDark)
            styleThemeLabels(mainMessageDefault, mainMessageLight, mainMessageDark)
        } else if (e_2.M() == 1) {
            highlightThemeIcon(checkLight, checkDefault, checkDark)
            styleThemeLabels(mainMessageLight, mainMessageDefault, mainMessageDark)
        } else if (e_2.M() == 2) {
            highlightThemeIcon(checkDark, checkLight, checkDefault)
            styleThemeLabels(mainMessageDark, mainMessageLight, mainMessageDefault)
        }
        // Each listener gets the views it should highlight first, then the two to clear. The two
        // system-default labels pass identical views and differ only in the final argument, 0 or
        // 1.
        mainMessageDefault.setOnClickListener(ThemeClickListener(this, checkDefault, checkLight, checkDark, mainMessageDefault, mainMessageLight, mainMessageDark, 0))
        defaultMessageDefault.setOnClickListener(ThemeClickListener(this, checkDefault, checkLight, checkDark, mainMessageDefault, mainMessageLight, mainMessageDark, 1))
        mainMessageLight.setOnClickListener(ThemeClickListener(this, checkLight, checkDefault, checkDark, mainMessageLight, mainMessageDefault, mainMessageDark, 2))
        mainMessageDark.setOnClickListener(ThemeClickListener(this, checkDark, checkLight, checkDefault, mainMessageDark, mainMessageLight, mainMessageDefault, 3))
        return inflatedView
    }

    /**
     *  highlights the theme setting
     */
    fun highlightThemeIcon(imageSelected: ImageView, imageUnselectedFirst: ImageView, imageUnselectedSecond: ImageView) {
        // INVISIBLE, not GONE, keeps the unselected icons' space, so rows do not shift when the
        // choice changes.
        imageSelected.visibility = View.VISIBLE
        imageUnselectedFirst.visibility = View.INVISIBLE
        imageUnselectedSecond.visibility = View.INVISIBLE
        // SRC_ATOP paints the colour over the icon's opaque pixels only.
        imageSelected.setColorFilter(e_2.g(), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Sets the colors and font styles for the theme settings
     *
     * @param selectedTextView label of the selected theme
     * @param unselectedTextView label of an unselected theme
     * @param unselectedTextView2 label of the other unselected theme
     */
    fun styleThemeLabels(selectedTextView: TextView, unselectedTextView: TextView,
                         unselectedTextView2: TextView) {
        selectedTextView.setTextColor(e_2.g())
        unselectedTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_90))
        unselectedTextView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_90))
        // TypefaceCache loads each font by asset name, and the selected label gets the bold face.
        selectedTextView.typeface = TypefaceCache.getInstance(requireContext()).getTypeface("Roboto-Bold.ttf")
        unselectedTextView.typeface = TypefaceCache.getInstance(requireContext()).getTypeface("Roboto-Regular.ttf")
        unselectedTextView2.typeface = TypefaceCache.getInstance(requireContext()).getTypeface("Roboto-Regular.ttf")
    }

    /**
     * Saves theme preferences
     */
    fun saveThemeSetting(mCallBack: ApiResponse?, theme_setting: String?) {
        // org.json removes the key when put gets a null value, so a null theme_setting sends an
        // empty object.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("theme_setting", theme_setting)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.logException(e)
        }
        // Runs even if put threw, sending whatever jsonObject holds, and results reach mCallBack.
        ListUtils.updateSettings(mCallBack, jsonObject)
    }
}
