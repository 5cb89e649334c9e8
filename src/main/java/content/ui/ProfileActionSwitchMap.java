/*
 * Lookup table from ProfileAction ordinal to case number: PROFILE_FOLLOW gives 1, PROFILE_FAVORITE
 * gives 2, and any other constant gives 0.
 */
package content.ui;

import profile.ProfileAction;

/**
 * Simple class containing switch map.
 *
 */
public abstract class ProfileActionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ProfileAction.values().length];
        // A constant missing at run time is skipped, leaving its slot at 0.
        try {
            mapping[ProfileAction.PROFILE_FOLLOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProfileAction.PROFILE_FAVORITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
