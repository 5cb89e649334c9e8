/*
 * Measures a SquareImageView with exact specs of different sizes to show that its height copies
 * its width.
 */
package com.oblalin.aurora.commons.views

import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SquareImageViewTest {
    @Test
    fun heightFollowsTheMeasuredWidth() {
        val view = SquareImageView(ApplicationProvider.getApplicationContext())
        // Width 120 and height 40 are both exact, yet the measured height comes out 120, not 40.
        view.measure(MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY))
        assertEquals(120, view.measuredWidth)
        assertEquals(120, view.measuredHeight)
    }
}
