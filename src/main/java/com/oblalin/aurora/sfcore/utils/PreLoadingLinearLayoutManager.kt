/*
 * Lays out a horizontal list with each child's width fixed to a share of the list's inner width.
 * The constructor picks the share from dayMode and the device type. Every layout-params path runs
 * applyFixedWidth, so each child gets that width. A lazily built OrientationHelper backs
 * getExtraLayoutSpace and is dropped whenever the orientation changes.
 */
package com.oblalin.aurora.sfcore.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils

class PreLoadingLinearLayoutManager : LinearLayoutManager {

    var widthRatio = 0.465f
    fun applyFixedWidth(lp: RecyclerView.LayoutParams) {
        // Vertical lists keep whatever width their params already had.
        if (orientation == RecyclerView.HORIZONTAL) {
            // Example: a width of 1000 with 20 px padding on each side leaves 960. At 0.48 that is
            // 460.8, and adding 0.5 before truncating gives 461, so the width rounds to the
            // nearest pixel.
            val newWidth = width - paddingStart - paddingEnd
            lp.width = (newWidth * widthRatio + 0.5).toInt()
        }
    }

    constructor(dayMode: Int) : super(null, HORIZONTAL, false) {
        // dayMode 2 takes 0.48 on any device; otherwise tablets get 0.465 and phones 0.45.
        if (dayMode == 2) {
            widthRatio = 0.48f
        } else if (AppUtils.isTablet()) {
            widthRatio = 0.465f
        } else {
            widthRatio = 0.45f
        }
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val lp = super.generateLayoutParams(c, attrs)
        applyFixedWidth(lp)
        return lp
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val lp = super.generateDefaultLayoutParams()
        applyFixedWidth(lp)
        return lp
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val newLp = super.generateLayoutParams(lp)
        applyFixedWidth(newLp)
        return newLp
    }

    var orientationHelper: OrientationHelper? = null

    @SuppressLint("WrongConstant")
    private fun ensureOrientationHelper() {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createOrientationHelper(
                this, orientation
            )
        }
    }

    @Deprecated("LinearLayoutManager.getExtraLayoutSpace")
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // Builds the helper first, since the next line dereferences it with !!.
        ensureOrientationHelper()
        //noinspection ResourceType
        return orientationHelper!!.totalSpace * 0
    }

    /**
     * Clearing the helper makes the next getExtraLayoutSpace call rebuild it with the current
     * orientation.
     */
    override fun setOrientation(newState: Int) {
        super.setOrientation(newState)
        // Recreate the orientation helper on next use
        orientationHelper = null
    }
}
