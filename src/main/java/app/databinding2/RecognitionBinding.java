package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of a recognition bottom sheet, whose show listener sizes the sheet to its root. */
public abstract class RecognitionBinding extends StaticLayoutBinding {
  protected RecognitionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
