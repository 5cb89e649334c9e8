/*
 * Reacts to AlertEvent values received as an RxJava Consumer on behalf of a FolderFragment, with
 * kind choosing the reaction; any object that is not an AlertEvent fails the cast.
 */
package app.folder;

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderFragment;

import events.AlertEvent;
import io.SurveyAlertPresenter;
import io.reactivex.functions.Consumer;

public final class FolderResultConsumer implements Consumer {
    public final int kind;
    public final FolderFragment fragment;

    @Override
    public final void accept(Object consumable) {
        int kind = this.kind;
        FolderFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                AlertEvent alertEvent = (AlertEvent) consumable;
                int i = FolderFragment.REQUEST_CODE;
                fragment.getClass();
                // The flags are checked in order: positive, then dismissed, then retry. Positive
                // and retry both reload, dismissed hides the banner, and an event with none set is
                // ignored.
                if (alertEvent.positive) {
                    fragment.reload();
                } else if (alertEvent.dismissed) {
                    fragment.bannerView.setVisibility(8);
                    return;
                } else {
                    if (alertEvent.retry) {
                        fragment.reload();
                        return;
                    }
                    return;
                }
                break;
            default:
                // Any non-zero kind acts only on a positive event, opening a SurveyAlertPresenter
                // on the fragment's parent view.
                AlertEvent alertEvent2 = (AlertEvent) consumable;
                int i2 = FolderFragment.REQUEST_CODE;
                fragment.getClass();
                if (alertEvent2.positive) {
                    new SurveyAlertPresenter(fragment.parentView, fragment).show();
                    return;
                }
                return;
        }
    }

    public FolderResultConsumer(FolderFragment folderFragment, int i) {
        this.kind = i;
        this.fragment = folderFragment;
    }
}
