/*
 * Single-constant enum naming the segment screen; it holds no behaviour.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum SegmentScreen {
    Segment_Screen;
}
