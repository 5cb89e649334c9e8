/*
 * Single-constant enum naming the image viewer screen; it holds no behaviour.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum ImageViewerScreen {
    ImageViewer;
}
