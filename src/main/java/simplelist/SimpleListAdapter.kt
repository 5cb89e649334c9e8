package simplelist

import androidx.recyclerview.widget.RecyclerView

/** A plain list; its [listener] (an AdapterView.OnItemClickListener) gets the row taps. */
abstract class SimpleListAdapter(val listener: Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
