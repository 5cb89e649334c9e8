/*
 * Single-constant enum naming the attached-file picker as a source.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum FilePickerSource {
    Attached_FilePicker
}
