package sorting

import response.ExpertiseTopic

/** Orders a profile's lists; kind 12 puts the most endorsed expertise first. */
class ProfileComparators(private val kind: Int) : Comparator<ExpertiseTopic> {

    override fun compare(first: ExpertiseTopic, second: ExpertiseTopic): Int =
        (second.count ?: 0).compareTo(first.count ?: 0)
}
