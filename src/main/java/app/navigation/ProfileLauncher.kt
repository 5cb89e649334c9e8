package app.navigation

import android.content.Context
import android.content.Intent
import app.config2.AppPreferences
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.model.feed.Mention
import com.oblalin.aurora.zeus.model.feed.Topic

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

    /**
     * A link tapped in a post's text, read against the post's mentions and topics: a mentioned
     * person's profile (the link holds their id), a topic's search (the link is the topic's), else
     * the link itself.
     */
    @JvmStatic
    fun openPostLink(context: Context, link: String, mentions: List<Mention>, topics: List<Topic>) {
        val person = mentions.firstOrNull { it.type == "People" && it.id != null && link.contains(it.id) }
        val topic = topics.firstOrNull { it.url != null && it.url == link }
        when {
            person != null -> openProfile(context, person.id)
            topic != null -> AppUtils.openSearchDetail(context, topic.name)
            else -> AppUtils.openUrlSafely(context, link)
        }
    }
}
