package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement;

/** Holds the callback of the type-1 attachment previews. */
public final class RecyclerViewDataAdapter {

    /**
     * Remove the preview at a position, or retry the upload with that unique id; the same callback
     * as the type-2 one, so the shared preview adapter serves both composers.
     */
    public interface ImageCallBack extends com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter.ImageCallBack {
    }
}
