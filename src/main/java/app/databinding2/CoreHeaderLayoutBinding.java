package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Included binding of a list screen's header, which binds no variables. */
public class CoreHeaderLayoutBinding extends StaticLayoutBinding {
    public CoreHeaderLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
