/*
 * Passes the component and root unchanged to AttachmentsIncludeBinding; every view it exposes
 * comes from that superclass, none from here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.AttachmentsIncludeBinding;

/** Binding of layout/sf_attachments_preview_layout: the attachments row. */
public class SfAttachmentsPreviewLayoutBinding extends AttachmentsIncludeBinding {
  public SfAttachmentsPreviewLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
