package awards

/** The profile's awards view model under the name of the profile recognition screen. */
typealias ProfileAwardsViewModel = app.viewmodel2.PeopleViewModel
