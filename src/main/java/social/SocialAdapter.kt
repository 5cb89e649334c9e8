package social

/** The profile's social accounts list, under the name the profile screen uses. */
typealias SocialAdapter = com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileSocialAdapter
