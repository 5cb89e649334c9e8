package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/activity_recognition_show_all, which binds no variables. */
public class ActivityRecognitionShowAllBinding extends StaticLayoutBinding {
  public ActivityRecognitionShowAllBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
