package app.search

import com.oblalin.aurora.sfcore.garlanix.GarlanixSearchFragment
import okio.v

class GarlanixSearchCallback(
  private val fragment: GarlanixSearchFragment,
  private val mode: Int
) : (Any?) -> Unit {

  override fun invoke(data: Any?) {
    // Mode 0 treats data as a searched key. Any other mode ends the Garlanix interface.
    when (mode) {
      0 -> {
        val searchedKey = data as String?
        if (v.J(searchedKey) && !fragment.refreshGarlanixTokenUrl) {
          // Set before the request, so later callbacks do not start another search.
          fragment.refreshGarlanixTokenUrl = true
          fragment.requestForSearch(searchedKey)
        }
      }
      else -> {
        fragment.garlanixEndInterface()
      }
    }
  }

}
