package app.navigation

import android.content.Context
import android.content.Intent
import app.config2.AppPreferences
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All

/** Opens a person's profile: the user's own, or another person's by id. */
object ProfileLauncher {

    @JvmStatic
    fun openProfile(context: Context, peopleId: String) {
        val intent = Intent(context, DetailActivity_All::class.java).putExtra("comingFrom", "contentFeed")
        if (peopleId.equals(AppPreferences.getPeopleId(), ignoreCase = true)) {
            intent.putExtra("contentType", "SelfProfile")
        } else {
            intent.putExtra("contentType", "OtherProfile").putExtra("peopleId", peopleId)
        }
        context.startActivity(intent)
    }
}
