package app.pager;

import androidx.viewpager2.widget.ViewPager2;

/** The pager that the page-back accessibility command moves. */
public final class PagerHolder {
    public final ViewPager2 viewPager;

    public PagerHolder(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
