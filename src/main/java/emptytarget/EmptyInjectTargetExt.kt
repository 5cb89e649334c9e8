package emptytarget

import androidx.recyclerview.widget.RecyclerView

/** A list adapter that the network component injects nothing into; a null item marks the loading row. */
abstract class EmptyInjectTargetExt : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items: ArrayList<Any?> = ArrayList()
}
