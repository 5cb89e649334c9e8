package callback

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** Reports the row a single-selection list picked (null when its selection is cleared). */
fun interface ClickHandler : IRecyclerViewClickListener<Any>
