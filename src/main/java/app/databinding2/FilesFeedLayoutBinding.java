package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Included binding of the files row of a feed post (sf_files_feed_layout), which binds no variables. */
public class FilesFeedLayoutBinding extends StaticLayoutBinding {
    public FilesFeedLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
