package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/attachments_preview_layout, which binds no variables. */
public class AttachmentsPreviewLayoutBinding extends StaticLayoutBinding {
  public AttachmentsPreviewLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
