package androidx.emoji2.text

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Small runnables of the app's screens, each instance serving the kind it was made with.
 * Kind 11: scrolls a sheet's list (a) to the saved position and offset (b = [position, offset]).
 */
class m_2(private val kind: Int, private val a: Any?, private val b: Any?, private val c: Any?) : Runnable {
    override fun run() {
        when (kind) {
            11 -> {
                val offsets = b as ArrayList<*>
                if (offsets.isNotEmpty()) {
                    (a as LinearLayoutManager).scrollToPositionWithOffset(offsets[0] as Int, (offsets.getOrNull(1) as Int?) ?: 0)
                }
            }
        }
    }
}
