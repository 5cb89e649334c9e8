package recognitiontarget

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.network.RestAPIInterface

/** A paged list adapter that the network component gives the call service; nextPageToken is the next page to ask for. */
abstract class RecognitionInjectTarget : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var restApi: RestAPIInterface? = null

    @JvmField
    var nextPageToken: Int = 0
}
