package detailsview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.model3.ContentDetail

/** Holds the content detail that its screen shows. */
class DetailsViewModel : ViewModel() {
    val detailsLiveData = h0_2<ContentDetail>()
}
