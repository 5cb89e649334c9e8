package options

import androidx.recyclerview.widget.RecyclerView

/** A grid of options; its [listener] (an AdapterView.OnItemClickListener) gets the taps. */
abstract class OptionGridAdapter(val listener: Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
