package listitem

import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView

/** A list of option rows; a row tap reaches [listener] with the row's position. */
abstract class ListItemAdapter(val listener: AdapterView.OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
