package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_attachments_preview_layout, which binds no variables. */
public class SfAttachmentsPreviewLayoutBinding extends StaticLayoutBinding {
  public SfAttachmentsPreviewLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
