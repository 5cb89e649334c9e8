/*
 * Single-constant enum naming the file attachment kind; it holds no behaviour.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum AttachmentType {
    Attachment_File;
}
