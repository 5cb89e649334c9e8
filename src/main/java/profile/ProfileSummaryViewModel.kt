package profile

import androidx.lifecycle.ViewModel
import com.oblalin.aurora.sfcore.network.RestAPIInterface

/** View model of a profile's summary; its rest interface is set by type 1's network component. */
class ProfileSummaryViewModel : ViewModel() {
    lateinit var apiService: RestAPIInterface
}
