package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Included binding of a feed post's menu row, which binds no variables. */
public class MenuLayoutBinding extends StaticLayoutBinding {
    public MenuLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
