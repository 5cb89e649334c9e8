package attachments;

import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity;

import app.ui.SwipeActionCallback;

/** The attached-files screen's swipe handler: a row swiped left offers to remove that file. */
public class AttachmentsPresenter extends SwipeActionCallback {
    public final AttachedFiles_Activity activity;

    public AttachmentsPresenter(AttachedFiles_Activity activity, CustomRecyclerView recyclerView) {
        super(activity, recyclerView);
        this.activity = activity;
    }
}
