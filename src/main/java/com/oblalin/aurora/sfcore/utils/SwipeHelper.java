package com.oblalin.aurora.sfcore.utils;

/** Swipe buttons under list rows (see app.ui.SwipeActionCallback). */
public final class SwipeHelper {
    private SwipeHelper() {
    }

    /** Told when a swipe button is tapped, with the row it stands under. */
    public interface UnderlayButtonClickListener {
        void onClick(int pos);
    }
}
