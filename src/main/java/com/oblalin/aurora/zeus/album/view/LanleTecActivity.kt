package com.oblalin.aurora.zeus.album.view

import android.view.View
import android.widget.TextView
import app.awards.ui.ClickDispatcher
import app.callbacks.SwitchCallback
import network.NetworkStateEvent
import com.simpplr.cb.envestnet.R

/** The full-screen media viewer of app type 2: the type-1 viewer over the type-2 layouts. */
class LanleTecActivity : com.oblalin.aurora.sfcore.album.view.LanleTecActivity() {

    override val viewerLayout: Int = R.layout.activity_fullscreen_view
    override val pageLayout: Int = R.layout.layout_fullscreen_image
    override val playType: Int = 22
    override val likeKind: Int = 1

    override fun retryListener(): View.OnClickListener = ClickDispatcher(19, this, binding)

    override fun onNetworkEvent(event: NetworkStateEvent) {
        SwitchCallback(this, 12).onNetworkState(event)
    }

    companion object {
        /** Shows the whole caption of page [position], or folds it back to two lines. */
        @JvmStatic
        fun expandCaption(activity: LanleTecActivity, textView: TextView, position: Int) =
            com.oblalin.aurora.sfcore.album.view.LanleTecActivity.expandCaption(activity, textView, position)
    }
}
