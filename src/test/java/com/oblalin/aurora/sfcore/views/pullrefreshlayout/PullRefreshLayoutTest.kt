/*
 * Drives a PullRefreshLayout that wraps an empty RecyclerView with synthetic drags, and counts how
 * often its refresh listener fires. The layout is built and attached to a set-up Activity when the
 * test class is constructed, so each test starts with a laid-out, idle view. Tests check that a
 * long drag refreshes and setIsNeedToShow(false) then stops it, while a short drag does not
 * refresh.
 */
package com.oblalin.aurora.sfcore.views.pullrefreshlayout

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PullRefreshLayoutTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private var refreshes = 0
    private val layout = PullRefreshLayout(context).apply {
        addView(RecyclerView(context))
        setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() { refreshes++ }
            override fun onRefreshDistance(distance: Int, rate: Float) {}
        })
        Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(this)
        // Idling the main looper lets the attach and first layout run before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pull(distance: Float) {
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) {
            val e = MotionEvent.obtain(t, t, action, 100f, y, 0)
            layout.dispatchTouchEvent(e)
            e.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 10f)
        // Each move advances a tenth of the distance: for 400f the moves reach 50, 90 … 410, the
        // same y as the up event.
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, 10f + distance * step / 10)
        send(MotionEvent.ACTION_UP, 10f + distance)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Robolectric ends the spinner's move without the view callback the layout listens to: make it
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child !is RecyclerView) {
                // Reflection is needed because View.onAnimationEnd is protected; it runs on every
                // child except the list.
                View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(child)
            }
        }
    }

    @Test
    fun pullingTheListDownAsksTheScreenToReloadAndTheScreenStopsTheSpinner() {
        pull(400f)
        assertEquals(1, refreshes)
        assertTrue(layout.isRefreshing)
        layout.setIsNeedToShow(false)
        assertFalse(layout.isRefreshing)
    }

    @Test
    fun aShortPullOrAskingToShowDoesNotReload() {
        // Neither a 20f drag nor setIsNeedToShow(true) may call onRefresh or leave the layout
        // refreshing.
        pull(20f)
        layout.setIsNeedToShow(true)
        assertEquals(0, refreshes)
        assertFalse(layout.isRefreshing)
    }
}
