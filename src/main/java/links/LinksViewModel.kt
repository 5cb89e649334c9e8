package links

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import linkmodels.LinkItem

/** Holds the links the links list shows. */
class LinksViewModel : ViewModel() {
    val linksList = MutableLiveData<ArrayList<LinkItem>>()
}
