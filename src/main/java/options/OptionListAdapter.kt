package options

import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView

/** A vertical list of options; a row tap reaches [listener] with the row's position. */
abstract class OptionListAdapter(val listener: AdapterView.OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
