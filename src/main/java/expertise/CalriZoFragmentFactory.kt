package expertise

import android.os.Bundle
import android.os.Parcelable
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment

/** The expertise step of the recognition flows. */
object CalriZoFragmentFactory {
    /** The expertise picker with [selected] already chosen (read as "selected_expertise"). */
    @JvmStatic
    fun createCalriZo(selected: ArrayList<*>?): CalriZoFragment {
        val list = ArrayList<Parcelable>()
        selected?.forEach { if (it is Parcelable) list.add(it) }
        return CalriZoFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList("selected_expertise", list) }
        }
    }
}
