/*
 * A tab layout whose tabs show title text views in a fixed style with a Roboto font from
 * FontLoader. Every constructor attaches a TabFontSwitcher as the selection listener in init.
 * setTitle changes only tabs prepared by applyTabFont. scrollableTabs chooses the tab mode from
 * measured widths, so it needs a finished measure pass.
 */
package com.oblalin.aurora.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import com.simpplr.cb.envestnet.R
import fonts.FontLoader
import app.ui2.TabFontSwitcher

class CustomTabLayout : TabLayout {
    /**
     * A null context throws at the !! before TabLayout is constructed.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    init {
        addOnTabSelectedListener(TabFontSwitcher())
    }

    fun applyTabFont(tab: Tab, title: String) {
        val textView: TextView = AppCompatTextView(context)
        val reference: View = tab.view

        textView.apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            setTextAppearance(R.style.CustomTabTextStyle)
            text = title
            typeface = FontLoader.getInstance(reference.context).getTypeface("Roboto-Regular.ttf")
        }
        tab.setCustomView(textView)
    }

    fun setTitle(tab: Tab?, title: String) {
        // A null tab, or a tab whose custom view is not an AppCompatTextView, is left unchanged.
        val textView = tab?.customView as? AppCompatTextView
        textView?.text = title
    }

    /** Drops every tab, as when the pager behind them is torn down. */
    fun resetTabs() {
        removeAllTabs()
    }

    /** The tabs scroll when their titles don't fit the width; otherwise they share it. */
    fun scrollableTabs() {
        val strip = getChildAt(0) as? android.view.ViewGroup ?: return
        var total = 0
        // Example: tab widths of 120, 150 and 200 px add up to 470. In a 400 px layout the tabs
        // scroll; in a 500 px layout they fill the width. Before measuring, every width is 0, so
        // the mode becomes fixed.
        for (i in 0 until strip.childCount) total += strip.getChildAt(i).measuredWidth
        if (total > width) {
            tabMode = MODE_SCROLLABLE
        } else {
            tabMode = MODE_FIXED
            tabGravity = GRAVITY_FILL
        }
    }
}
