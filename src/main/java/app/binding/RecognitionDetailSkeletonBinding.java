/*
 * Hands component and root to StaticLayoutBinding unchanged; rebinding marks and clears a flag and
 * writes nothing to the views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognition_detail_skeleton, which binds no variables. */
public class RecognitionDetailSkeletonBinding extends StaticLayoutBinding {
  public RecognitionDetailSkeletonBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
