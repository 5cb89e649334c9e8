package com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement;

/** Holds the callback of the type-2 attachment previews. */
public final class RecyclerViewDataAdapter {

    /** Remove the preview at a position, or retry the upload with that unique id. */
    public interface ImageCallBack {
        void removeImage(int position);

        void retryImage(String uniqueId);
    }
}
