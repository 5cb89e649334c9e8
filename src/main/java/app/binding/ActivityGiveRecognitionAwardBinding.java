/*
 * Hands the binding component and root straight to StaticLayoutBinding and keeps no views or
 * fields of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_give_recognition_award, which binds no variables. */
public class ActivityGiveRecognitionAwardBinding extends StaticLayoutBinding {
  public ActivityGiveRecognitionAwardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
