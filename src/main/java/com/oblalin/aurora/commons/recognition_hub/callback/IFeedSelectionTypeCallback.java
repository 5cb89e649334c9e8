package com.oblalin.aurora.commons.recognition_hub.callback;

import com.oblalin.aurora.commons.model.recognition_hub.FeedType;

/** The host of the "where to post" choice: home feed or a site. */
public interface IFeedSelectionTypeCallback {
    void openSiteSelectionScreen(FeedType feedType);

    void onClickOnDone(FeedType feedType);
}
