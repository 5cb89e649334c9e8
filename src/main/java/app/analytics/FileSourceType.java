/*
 * Seven constants naming the stores a file can come from.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum FileSourceType {
    Intranet,CRM,Box,DropBox,SharePoint,OneDrive,GoogleDrive;
}
