package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Included binding of a list screen's toolbar, which binds no variables. */
public class ToolbarBinding extends StaticLayoutBinding {
    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
