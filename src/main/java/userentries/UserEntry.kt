package userentries

import com.oblalin.aurora.commons.model.people.PeopleItem

/** An entry of a user list: the user it stands for. */
class UserEntry(var user: PeopleItem? = null)
