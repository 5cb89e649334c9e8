/*
 * Passes the component and root unchanged to AttachmentsIncludeBinding, so every view and
 * behaviour of this row comes from that base class.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.AttachmentsIncludeBinding;

/** Binding of layout/attachments_preview_layout: the attachments row. */
public class AttachmentsPreviewLayoutBinding extends AttachmentsIncludeBinding {
  public AttachmentsPreviewLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
