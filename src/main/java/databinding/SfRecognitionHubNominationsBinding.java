/*
 * Wraps the root of sf_recognition_hub_nominations in StaticLayoutBinding with no view fields,
 * setters or listeners of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_recognition_hub_nominations, which binds no variables. */
public class SfRecognitionHubNominationsBinding extends StaticLayoutBinding {
  public SfRecognitionHubNominationsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
