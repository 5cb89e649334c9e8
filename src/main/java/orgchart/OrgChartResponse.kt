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

    /** A person as the profile's rows read them (a [profilemodel.UserItem]), with their id. */
    class User : profilemodel.UserItem() {
        val id: String? = null
    }
}
