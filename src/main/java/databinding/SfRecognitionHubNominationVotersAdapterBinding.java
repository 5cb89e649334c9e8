/*
 * Wraps the root of sf_recognition_hub_nomination_voters_adapter in StaticLayoutBinding with no
 * view fields, setters or listeners of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_recognition_hub_nomination_voters_adapter, which binds no variables. */
public class SfRecognitionHubNominationVotersAdapterBinding extends StaticLayoutBinding {
  public SfRecognitionHubNominationVotersAdapterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
