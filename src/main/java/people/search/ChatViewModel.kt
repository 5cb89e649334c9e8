package people.search

/** The people search view model, under the name the recognition services build it by. */
typealias ChatViewModel = PeopleViewModel
