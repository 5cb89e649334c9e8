package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognition_hub_dashboard_nomination, which binds no variables. */
public class RecognitionHubDashboardNominationBinding extends StaticLayoutBinding {
  public RecognitionHubDashboardNominationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
