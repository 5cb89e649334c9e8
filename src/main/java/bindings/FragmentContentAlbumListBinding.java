package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_content_album_list, which binds no variables. */
public class FragmentContentAlbumListBinding extends StaticLayoutBinding {
  /**
   * Wraps the content album list layout's inflated root for data binding, passing the component
   * and root to StaticLayoutBinding and adding no views.
   */
  public FragmentContentAlbumListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
