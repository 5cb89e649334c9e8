/*
 * Wraps the root of sf_recognition_hub_nominations_voters in StaticLayoutBinding with no view
 * fields, setters or listeners of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_recognition_hub_nominations_voters, which binds no variables. */
public class SfRecognitionHubNominationsVotersBinding extends StaticLayoutBinding {
  public SfRecognitionHubNominationsVotersBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
