/*
 * Builds a table from NavigationTab ordinal to a case number from 1 to 5 for the site, home,
 * favorite, content and search tabs, and leaves 0 for any other tab. Each NoSuchFieldError is
 * caught, so a missing constant only leaves its own slot at 0.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import app.ui.NavigationTab;

public abstract class FeedTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[NavigationTab.values().length];
        try {
            iArr[NavigationTab.SITE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[NavigationTab.HOME.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[NavigationTab.FAVORITE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[NavigationTab.CONTENT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[NavigationTab.SEARCH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
