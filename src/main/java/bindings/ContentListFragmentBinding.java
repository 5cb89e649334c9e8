package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.ContentSource;

/** Binding of layout/content_list_fragment, as the mapper builds it. */
public class ContentListFragmentBinding extends ContentSource {
  public ContentListFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
