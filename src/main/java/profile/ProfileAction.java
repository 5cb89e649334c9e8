package profile;

/** Kind of a profile request: the fetch itself, or the favourite and follow actions. */
public enum ProfileAction {
    PROFILE_FETCH,
    PROFILE_FAVORITE,
    PROFILE_FOLLOW
}
