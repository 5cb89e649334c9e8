package ut

/** One page of a people filter's values matching a typed term (departments, locations...). */
typealias SearchTermResult = peoplefilter.PeopleTabFilterResponse.Result
