package components

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import translation.TranslationRepository

/** Shared pieces of the type-2 detail screens: the profile screen and the translation requests. */
object AppComponents {

    /** The type-2 profile of [profileId] ("" for the user's own). */
    @JvmStatic
    fun newProfileFragment(profileId: String): Fragment {
        val fragment = ProfileFragmentNew()
        fragment.arguments = Bundle().apply { putString("profileId", profileId) }
        return fragment
    }

    /** The shared translation requests, whose subscriptions a leaving screen ends. */
    @JvmStatic
    fun getSubscriptionHolder(): TranslationRepository? = TranslationRepository.translationRepository

    /** The date of a server ISO time as the sentiment result shows it ("MMM dd, yyyy"); "" if unreadable. */
    @JvmStatic
    fun convertDate(isoDate: String): String = app.awards.UiUtils.formatShortDate(isoDate)

    /** The builder of app type 1's network component (the same as injection.AppComponents'). */
    @JvmStatic
    fun builder(): app.feed3.AppComponentBuilder = injection.AppComponents.builder()
}
