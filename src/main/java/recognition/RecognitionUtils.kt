package recognition

import android.content.Context
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.WhoCanWinItem

object RecognitionUtils {

    /** Who can win the award: the names of its locations and departments, empty when open to all. */
    @JvmStatic
    fun getDelegateText(context: Context, item: DelegateItem?): String {
        val audience: List<WhoCanWinItem?> = item?.whoCanWin ?: return ""
        if (audience.any { it?.type?.contains("all") == true }) return ""
        return audience.mapNotNull { it?.label }.filter { it.isNotEmpty() }.joinToString(", ")
    }
}
