/*
 * Two constants naming the file detail and file preview screens.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum FileScreen {
    FileDetailScreen,FilePreviewScreen;
}
