package app.survey.handlers

import android.os.Bundle
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment

/**
 * The app-level component that the network injectors hang from ([kind] names its module set); it
 * also builds the home screen of a site, or of the app for an empty site id.
 */
class AppComponent(val kind: Int) {

    companion object {
        /** The home screen of site [siteId] ("" for the app's home), with the site's JSON if known. */
        @JvmStatic
        fun newHomeFragment(siteId: String, siteResultData: String?): HomeNewFragment =
            HomeNewFragment().apply {
                arguments = Bundle().apply {
                    putString("siteId", siteId)
                    putString("site_result_data", siteResultData)
                }
            }
    }
}
