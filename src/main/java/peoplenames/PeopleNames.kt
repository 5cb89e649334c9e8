package peoplenames

import android.content.Context
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.people.PeopleItem

/** The names of the people and sites in [items], separated by commas. */
fun getPeopleAndSiteNames(context: Context, items: List<*>?): String =
    items.orEmpty().mapNotNull {
        when (it) {
            is PeopleItem -> it.name
            is AuthoredBy -> it.name
            else -> null
        }
    }.joinToString(", ")
