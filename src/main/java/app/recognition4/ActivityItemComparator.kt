package app.recognition4

import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem

/** Orders activities by [key], the greatest (newest) first. */
class ActivityItemComparator(private val key: ActivityItemSortKey) : Comparator<ActivityItem> {
    override fun compare(o1: ActivityItem, o2: ActivityItem): Int = key(o2).compareTo(key(o1))
}

/** The sort key of an activity: when it was created. */
class ActivityItemSortKey : (ActivityItem) -> String {
    override fun invoke(item: ActivityItem): String = item.createdAt

    companion object {
        @JvmField
        val INSTANCE = ActivityItemSortKey()
    }
}
