package app.sites.flow

import androidx.recyclerview.widget.LinearLayoutManager

class ScrollPositionTask(
    val host: ScrollHost,
    val scrollMode: Int
) : Runnable {
    override fun run() {
        when (scrollMode) {
            // The scroll is skipped if binding, user or its layout manager is null. Only the scroll
            // position falls back to 0.
            MODE_ATTACHMENTS -> host.applyScroll(
                host.binding?.user?.layoutManager as? LinearLayoutManager ?: return,
                host.binding?.attachments?.getScrollPosition() ?: 0
            )

            MODE_STATE_HOLDER -> host.applyScroll(
                host.binding?.user?.layoutManager as? LinearLayoutManager ?: return,
                host.binding?.stateHolder?.getScrollPosition() ?: 0
            )

            else -> host.finishScroll()
        }
    }

    companion object {
        const val MODE_ATTACHMENTS = 0
        const val MODE_STATE_HOLDER = 1
    }
}
