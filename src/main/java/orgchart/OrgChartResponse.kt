package orgchart

/** A person's place in the org chart: the manager above ([Result.parent]) and the direct reports. */
class OrgChartResponse {
    val status: String? = null
    val message: String? = null
    val result: Result = Result()

    class Result {
        val parent: Parent? = null
        val childrenList: List<Entry>? = null
    }

    class Parent {
        val person: Entry = Entry()
    }

    class Entry {
        val user: User = User()
    }

    class User {
        val id: String? = null
        val peopleId: String? = null
        val name: String? = null
        val title: String? = null
        val department: String? = null
        val location: String? = null
        val img: String? = null
    }
}
