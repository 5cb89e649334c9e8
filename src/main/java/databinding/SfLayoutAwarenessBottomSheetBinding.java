package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_layout_awareness_bottom_sheet, which binds no variables. */
public class SfLayoutAwarenessBottomSheetBinding extends StaticLayoutBinding {
  public SfLayoutAwarenessBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
