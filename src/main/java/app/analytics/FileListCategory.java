/*
 * Eight constants pairing a file store with all files or owned-by-me.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum FileListCategory {
    Intranet_AllFiles,Intranet_OwnedByMe,CRM_AllFiles,CRM_OwnedByMe,GoogleDrive_AllFiles,
    GoogleDrive_OwnedByMe,Folder_AllFiles,Folder_OwnedByMe;
}
