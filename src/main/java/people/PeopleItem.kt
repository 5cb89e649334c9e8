package people

/** A person in a type-1 people list, under the name the click handlers read it by: the lists hold model.PeopleItem2. */
typealias PeopleItem = model.PeopleItem2
