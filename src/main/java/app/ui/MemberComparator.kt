/*
 * Orders items of many unrelated types, using one rule per instance chosen by the kind passed to
 * the constructor. compare casts both arguments to the type that kind expects, so an item of
 * another type fails with a cast error. The two Method kinds go through compareMethods, which
 * reads the same kind.
 */
package app.ui

import app.cache.NamedItem
import com.oblalin.aurora.commons.database.core.tables.RecentMentions
import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions as ZeusRecentMentions
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.sfcore.utils.matchpercentage.ScoreComparator.FieldToMatch
import com.oblalin.aurora.zeus.utils.matchpercentage.ScoreComparator.FieldToMatch as ZeusFieldToMatch
import app.content.ContentItem
import expertise.Endorsement
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.Locale
import userentries.UserEntry

// The kind selects which of the comparisons below this instance performs.
class MemberComparator(val kind: Int) : Comparator<Any?> {

    /**
     * Kinds not listed here, such as 19 to 22 and anything above 23, fall into the Map.Entry
     * branch at the end.
     */
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {

        // Null names count as empty and case is ignored, so "alice" sorts before "Bob" and a null
        // name sorts before both.
        0 -> {
            val l = o1 as RecentMentions
            val r = o2 as RecentMentions
            (l.name ?: "").compareTo(r.name ?: "", true)
        }

        1 -> {
            // A null item sorts first, and two null items compare equal.
            val l = o1 as FieldToMatch?
            val r = o2 as FieldToMatch?
            if (l == null || r == null) compareValues(l != null, r != null)
            else l.fieldToMatch.compareTo(r.fieldToMatch, true)
        }

        2 -> compareValues(
            (o1 as Survey).surveyClosedInDays,
            (o2 as Survey).surveyClosedInDays
        )

        // Case-sensitive, and compareValues puts a null name first.
        3 -> compareValues((o1 as NamedItem).name, (o2 as NamedItem).name)

        // false sorts before true, so unread items come first; a null item compares equal to
        // anything.
        4 -> {
            val l = o1 as ContentItem?
            val r = o2 as ContentItem?
            if (l != null && r != null) l.hasRead.compareTo(r.hasRead) else 0
        }

        // A null item, user or name makes a !! throw inside the try, so such a pair compares
        // equal.
        5 -> {
            val l = o1 as UserEntry?
            val r = o2 as UserEntry?
            try {
                l?.user?.name!!.compareTo(
                    r?.user?.name!!, true
                )
            } catch (e: Exception) {
                0
            }
        }

        // The reversed subtraction sorts by count, highest first: counts 5 and 3 give 3 - 5 = -2,
        // so the 5 comes first.
        6 -> {
            val l = o1 as Endorsement
            val r = o2 as Endorsement
            r.count!! - l.count!!
        }

        // Names are lowercased with Locale.ROOT so case is ignored; a null item or null name sorts
        // first.
        7, 12 -> compareValues(
            (o1 as CompanyValueItem?)?.name?.lowercase(
                Locale.ROOT
            ),
            (o2 as CompanyValueItem?)?.name?.lowercase(Locale.ROOT)
        )

        8, 9, 13 -> compareValues(
            (o1 as ExpertiseItem).name?.lowercase(Locale.ROOT),
            (o2 as ExpertiseItem).name?.lowercase(Locale.ROOT)
        )

        // Same ordering as kinds 7 and 12, but the item itself must not be null.
        10 -> compareValues(
            (o1 as CompanyValueItem).name?.lowercase(
                Locale.ROOT
            ),
            (o2 as CompanyValueItem).name?.lowercase(
                Locale.ROOT
            )
        )

        11 -> compareValues(
            (o1 as PeopleItem?)?.name,
            (o2 as PeopleItem?)?.name
        )

        14 -> {
            val l = o1 as ZeusRecentMentions
            val r = o2 as ZeusRecentMentions
            (l.name ?: "").compareTo(r.name ?: "", true)
        }

        15 -> {
            val l = o1 as ZeusFieldToMatch
            val r = o2 as ZeusFieldToMatch
            l.fieldToMatch.compareTo(r.fieldToMatch, true)
        }

        // The arguments are swapped, so constructors with more parameters come first.
        16 -> {
            val l = o1 as Constructor<*>
            val r = o2 as Constructor<*>
            compareValues(r.parameterTypes.size, l.parameterTypes.size)
        }

        17 -> {
            val l = o1 as Method
            val r = o2 as Method
            compareMethods(l, r)
        }

        18 -> {
            val l = o1 as Method
            val r = o2 as Method
            compareMethods(l, r)
        }

        // Shorter strings come first and equal lengths use natural order: "ab" against "abc" gives
        // 2 - 3 = -1.
        23 -> {
            val l = o1 as String
            val r = o2 as String
            if (l.length == r.length) {
                l.compareTo(r)
            } else {
                l.length.minus((r.length))
            }
        }

        else -> {
            // Entries are ordered by key length, longest first, and every key must be a String.
            val l = o1 as Map.Entry<*, *>
            val r = o2 as Map.Entry<*, *>
            (r.key as String).length.minus((l.key as String).length)
        }
    }

    /**
     * For kind 17, methods are ordered by the hash of their name. Only when the hashes are equal
     * does it defer to the kind 18 rule, which compares names and then the full signature text
     * from toString.
     */
    fun compareMethods(l: Method, r: Method): Int = when (kind) {
        17 -> {
            var result: Int
            val leftName = l.name
            val rightName = r.name
            val leftHash = leftName.hashCode()
            val rightHash = rightName.hashCode()
            result = if (leftHash != rightHash)
                if (leftHash < rightHash) -1 else 1
            else
                MemberComparator(18).compareMethods(l, r)
            result
        }

        else -> {
            val result = l.name.compareTo(r.name)
            if (result != 0) result else l.toString().compareTo(r.toString())
        }
    }
}
