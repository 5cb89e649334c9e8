/*
 * Runnable that sets the minimum height of the file tab's content layout to the current height of
 * its preview layout, then asks for a new layout pass. Both action values run the same steps on
 * target.s, cast to FileDetailFileTabFragment.
 */
package app.filedetail.listeners;

import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFileTabFragment;

public final class LayoutRefreshRunnable implements Runnable {


    public final androidx.appcompat.app.m_2 target;

    public final int action;

    public LayoutRefreshRunnable(final androidx.appcompat.app.m_2 target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {

        switch (action) {
            // getHeight returns 0 before the preview has been laid out, so the minimum height only
            // matches the preview when this runs after layout.
            case 0:
                ((FileDetailFileTabFragment) target.s).contentLayout.
                        setMinimumHeight(((FileDetailFileTabFragment) target.s).previewLayout.getHeight());

                ((FileDetailFileTabFragment) target.s).contentLayout.requestLayout();
                break;
            default:
                ((FileDetailFileTabFragment) target.s).contentLayout.
                        setMinimumHeight(((FileDetailFileTabFragment) target.s).previewLayout.getHeight());

                ((FileDetailFileTabFragment) target.s).contentLayout.requestLayout();
                break;

        }
    }
}
