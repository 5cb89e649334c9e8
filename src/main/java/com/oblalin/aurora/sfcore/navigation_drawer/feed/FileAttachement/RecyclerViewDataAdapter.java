package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement;

/** Holds the callback of the type-1 attachment previews. */
public final class RecyclerViewDataAdapter {

    /** Remove the preview at a position, or retry the upload with that unique id. */
    public interface ImageCallBack {
        void removeImage(int position);

        void retryImage(String uniqueId);
    }
}
