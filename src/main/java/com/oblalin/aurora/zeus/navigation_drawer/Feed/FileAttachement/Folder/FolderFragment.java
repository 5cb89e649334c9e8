package com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.Folder;

/** The type-2 file picker's folder screen: the same folder listing as type 1's. */
public class FolderFragment extends com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderFragment {
}
